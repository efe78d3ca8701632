package trips

/** A trip that an item is saved to, as the save sheet hands it on. No caller of this area reads a member of it. */
class TripMessage
