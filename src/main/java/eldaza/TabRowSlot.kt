package eldaza

/** The parts a tab row composes apart: the tabs, the divider under them and the indicator. */
enum class TabRowSlot {
    Tabs,
    Divider,
    Indicator,
}
