package dornebex

/** The value that a section of the profile form holds (such as an address). */
internal abstract class SectionValue
