package checkout.smartform.section

/**
 * A smart-form section that only shows content (no inputs of its own): the collapsible form does
 * not tell it when it opens.
 */
interface PassiveSectionElement : SectionElement
