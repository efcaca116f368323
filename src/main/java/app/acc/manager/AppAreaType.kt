package app.acc.manager

/**
 * The region that app acceleration goes through, stored as its value under "app_area_type".
 */
enum class AppAreaType(val value: Int) {
    UNKNOWN(0),
    MAINLAND(1),
    HK(2),
    TW(3)
}
