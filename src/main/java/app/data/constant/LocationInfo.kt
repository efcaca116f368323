package app.data.constant

/**
 * Where the device is, as the IP location lookup last answered.
 */
object LocationInfo {
    var countryName = ""
    var regionName = ""
    var cityName = ""
    var ipAddress = ""
}
