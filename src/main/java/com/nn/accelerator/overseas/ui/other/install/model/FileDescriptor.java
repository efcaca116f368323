package com.nn.accelerator.overseas.ui.other.install.model;

import java.io.InputStream;

/**
 * One package file to install: its name, its length in bytes, and a new stream over its content.
 */
public interface FileDescriptor {
    long length() throws Exception;

    String name() throws Exception;

    InputStream open() throws Exception;
}
