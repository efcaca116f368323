/*
 * Turns text into a Base64 string by deflating it, RC4-encrypting it and encoding the result, and
 * decrypt runs the same steps in reverse order. The RC4 key is built once from two asset
 * properties and cached for later calls.
 */
package app.crypto;

import android.text.TextUtils;

import com.nn.accelerator.overseas.base.BaseApplication;

import app.util.Base64Codec;
import app.util.DeviceUtils;
import app.util.DesCipher;

public class StringCipher {

  private static String cachedKey = "";

  public static String decrypt(String text) {
    try {
      byte[] bs = Base64Codec.decode(text);
      Rc4Cipher rc4Cipher = new Rc4Cipher(loadKey());
      bs = rc4Cipher.crypt(bs);
      bs = DeflateUtil.inflate(bs);
      // Uses the platform default charset, which matches the getBytes call in encrypt.
      return new String(bs);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String encrypt(String text) {
    try {
      byte[] bs = text.getBytes();
      bs = DeflateUtil.deflate(bs);
      Rc4Cipher rc4Cipher = new Rc4Cipher(loadKey());
      bs = rc4Cipher.crypt(bs);
      return Base64Codec.encode(bs);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static synchronized String loadKey() {
    // A failed load leaves the cache empty, so the next call tries again; synchronized keeps
    // concurrent callers from loading the key twice.
    if (TextUtils.isEmpty(StringCipher.cachedKey)) {
      try {
        String prefix = DeviceUtils.readAssetProperty(BaseApplication.appCtx, "properties", "prefix");
        String suffix = DeviceUtils.readAssetProperty(BaseApplication.appCtx, "properties", "suffix");
        DesCipher desCipher = new DesCipher(prefix);
        StringCipher.cachedKey = desCipher.decrypt(suffix);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return StringCipher.cachedKey;
  }

}
