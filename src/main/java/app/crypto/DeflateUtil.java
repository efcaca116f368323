/*
 * Compresses and decompresses byte data in the zlib format of java.util.zip, either through
 * caller-owned streams or whole in memory with a 1024-byte work buffer. Each method makes its own
 * Deflater or Inflater and ends it before returning, so no native state is shared between calls.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class DeflateUtil {

  public static void deflateTo(byte[] data, OutputStream oStream) {
    Deflater deflater = new Deflater();
    DeflaterOutputStream def = new DeflaterOutputStream(oStream, deflater);
    try {
      def.write(data, 0, data.length);
      // finish writes the remaining compressed data and the trailer without closing oStream, which
      // stays open and belongs to the caller.
      def.finish();
      def.flush();
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      deflater.end();
    }
  }

  public static byte[] deflate(byte[] bytes) {
    Deflater deflater = new Deflater();
    deflater.reset();
    deflater.setInput(bytes);
    deflater.finish();
    ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
    try {
      byte[] buf = new byte[1024];
      // All input is set and marked finished before the loop, so the loop only drains output; for
      // example, 3000 compressed bytes come out as chunks of 1024, 1024 and 952.
      while (!deflater.finished()) {
        int i = deflater.deflate(buf);
        bos.write(buf, 0, i);
      }
      bytes = bos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        bos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    deflater.end();

    return bytes;
  }

  public static byte[] inflateStream(InputStream iStream) {
    Inflater inflater = new Inflater();
    InflaterInputStream inf = new InflaterInputStream(iStream, inflater);
    int capacity = 1024;
    int i = capacity;
    ByteArrayOutputStream bos = new ByteArrayOutputStream(capacity);
    try {
      byte[] buf = new byte[capacity];
      // Each read asks for at most as many bytes as the previous one returned
      while ((i = inf.read(buf, 0, i)) > 0) {
        bos.write(buf, 0, i);
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      inflater.end();
    }
    return bos.toByteArray();
  }


  public static byte[] inflate(byte[] bytes) {
    Inflater inflater = new Inflater();
    inflater.reset();
    inflater.setInput(bytes);
    ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
    try {
      byte[] buf = new byte[1024];
      while (!inflater.finished()) {
        int i = inflater.inflate(buf);
        // A zero count while more input or a dictionary is needed means the data ended early;
        // since all input was already given, the loop would otherwise spin forever.
        if (i == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
          throw new DataFormatException("Truncated compressed data");
        }
        bos.write(buf, 0, i);
      }
      bytes = bos.toByteArray();
    } catch (Exception e) {
      // The end call after the try block is skipped on this path, so the inflater is ended here
      // before rethrowing.
      inflater.end();
      throw new RuntimeException(e);
    } finally {
      try {
        bos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    inflater.end();
    return bytes;
  }

}
