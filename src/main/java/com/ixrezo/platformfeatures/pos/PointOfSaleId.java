/*
 * Each point of sale maps to a fixed integer id that getId returns; the enum itself offers no
 * lookup from an id back to its constant.
 */
package com.ixrezo.platformfeatures.pos;

/**
 * The brand's points of sale. Each has a numeric id; its string form is the point-of-sale key
 * that the settings keep.
 */
public enum PointOfSaleId {
    /**
     * Ids run from 1 to 47 with no gaps, in declaration order. Nothing checks that they are
     * unique, so an added constant needs a number not yet used.
     */
    HCOM_ARGENTINA(1),
    HCOM_AUSTRALIA(2),
    HCOM_AUSTRIA(3),
    HCOM_BELGIUM(4),
    HCOM_BRAZIL(5),
    HCOM_CANADA(6),
    HCOM_CHILE(7),
    HCOM_CHINA(8),
    HCOM_COLOMBIA(9),
    HCOM_DENMARK(10),
    HCOM_FINLAND(11),
    HCOM_FRANCE(12),
    HCOM_GERMANY(13),
    HCOM_GREECE(14),
    HCOM_HONG_KONG(15),
    HCOM_HUNGARY(16),
    HCOM_ICELAND(17),
    HCOM_INDIA(18),
    HCOM_INDONESIA(19),
    HCOM_IRELAND(20),
    HCOM_ITALY(21),
    HCOM_JAPAN(22),
    HCOM_LATAM(23),
    HCOM_MALAYSIA(24),
    HCOM_MEXICO(25),
    HCOM_MIDDLE_EAST_AND_AFRICA(26),
    HCOM_NETHERLANDS(27),
    HCOM_NEW_ZEALAND(28),
    HCOM_NORWAY(29),
    HCOM_PERU(30),
    HCOM_PHILIPPINES(31),
    HCOM_PORTUGAL(32),
    HCOM_REST_OF_ASIA(33),
    HCOM_REST_OF_EUROPE(34),
    HCOM_SINGAPORE(35),
    HCOM_SOUTH_AFRICA(36),
    HCOM_SOUTH_KOREA(37),
    HCOM_SPAIN(38),
    HCOM_SWEDEN(39),
    HCOM_SWITZERLAND(40),
    HCOM_TAIWAN(41),
    HCOM_THAILAND(42),
    HCOM_TURKEY(43),
    HCOM_UNITED_ARAB_EMIRATES(44),
    HCOM_UNITED_KINGDOM(45),
    HCOM_UNITED_STATES(46),
    HCOM_VIETNAM(47);

    /**
     * The id is set once in the constructor and is independent of ordinal(), which starts at 0;
     * HCOM_ARGENTINA has ordinal 0 but id 1.
     */
    private final int id;

    PointOfSaleId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
