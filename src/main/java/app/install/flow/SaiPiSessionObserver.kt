package app.install.flow

/**
 * What FlexSaiPackageInstaller.registerSessionObserver takes: a listener of session states.
 */
interface SaiPiSessionObserver : SessionStateListener
