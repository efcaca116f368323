/*
 * Holds one shared package-name string constant for this package.
 */
package app.install.flow;

public interface PackageConstants {
    String PACKAGE_NAME = "com.nn.accelerator.overseas";
}
