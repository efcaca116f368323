/*
 * Presents a content Uri as a FileDescriptor. The size and display name come from a DocumentFile
 * resolved once in the constructor, while open reads the bytes through the ContentResolver using
 * the same Uri.
 */
package app.install.flow;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.file.util.DocumentFileUtil;

import java.io.InputStream;

public class UriFileDescriptor implements com.nn.accelerator.overseas.ui.other.install.model.FileDescriptor {
    private DocumentFile documentFile;
    private ContentResolver resolver;
    private Uri uri;

    public UriFileDescriptor(Context context, Uri uri)
    {
        this.resolver = context.getContentResolver();
        this.uri = uri;
        this.documentFile=DocumentFileUtil.getDocumentFile(context,uri);
    }

    @Override
    public long length () throws Exception
    {
        long size = this.documentFile.length();
        // A length of 0 is treated as unknown and raises an error, so a genuinely empty file also
        // fails here.
        if (size == 0) {
            throw new FileDescriptorException("SIZE column is 0");
        } 
        return size;
    }

    @Override
    public String name () throws Exception
    {
        String name = this.documentFile.getName();
        // Throws rather than returning null, so callers of name never receive null.
        if (name == null) {
            throw new FileDescriptorException("DISPLAY_NAME column is null");
        }
        return name;
    }

    @Override
    public InputStream open () throws Exception
    {
        // Each call opens a new stream, which the caller must close.
        return this.resolver.openInputStream(this.uri);
    }

    public static class FileDescriptorException extends Exception {
        private FileDescriptorException(String message) {
            super(message);
        }
    }

}
