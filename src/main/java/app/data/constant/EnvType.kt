package app.data.constant

/**
 * The backend environments that EnvTool stores by value.
 */
enum class EnvType(val value: String) {
    TEST1("test1"),
    TEST("test"),
    OPAPI("opapi")
}
