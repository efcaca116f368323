/*
 * Checks at runtime that the app is signed with an expected certificate and runs from its own data
 * directory, and ends the app when it is not. checkSignature calls isSignatureValid, which hashes
 * the installed signing certificate through getSignatures and computeDigest. It compares that hash
 * with a hex value read from an asset property, checks the package name, then calls
 * isDataDirMismatched. Both digests are kept in static fields, so later calls reuse them.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class SignatureVerifier {
    private static final String signatureTag = "Signatrues";
    private static final String digestAlgorithm = "SHA1";
    private static String cachedSignature;
    private static String storedSignature;

    /**
     * Logs the result and calls DeviceUtils.killApp when the check fails; otherwise it returns
     * normally.
     */
    public static void checkSignature(Context context) {
        boolean isCorrect = isSignatureValid(context);
        LogUtils.log( "isCorrect="+isCorrect);
        if (!isCorrect) {
            DeviceUtils.killApp();
        }
    }

    /**
     * Returns null when the package has no readable signatures. When the algorithm name is "SHA1",
     * only the first signature in the array is hashed; any other name yields null.
     */
    private static String getSignatureDigest(Context context, String packageName, String str) {
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures != null) {
            int length = signatures.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                Signature object = signatures[i];
                if ("SHA1".equals(str)) {
                    return computeDigest(object, "SHA1");
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Returns the digest as lowercase hex, or an empty string if looking up the algorithm throws.
     */
    private static String computeDigest(Signature signature, String str) {
        byte[] byteArray = signature.toByteArray();
        String str1 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(str);
            if (digest != null) {
                byteArray = digest.digest(byteArray);
                StringBuilder builder = new StringBuilder();
                int length = byteArray.length;
                // OR-ing with 256 forces three hex digits, so substring(1, 3) keeps the low two.
                // For example, byte -1 gives 511, "1ff", "ff", and byte 10 gives 266, "10a", "0a".
                for (int i = 0; i < length; i++) {
                    // two lowercase hex digits per byte
                    builder.append(Integer.toHexString(byteArray[i] & 255 | 256).substring(1, 3));
                }
                str1 = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str1;
    }

    private static Signature[] getSignatures(Context context, String packageName) {
        try {
            // Flag 64 asks for the signatures field to be filled. An unknown package name is
            // caught and reported as null.
            return context.getPackageManager().getPackageInfo(packageName, 64).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isSignatureValid(Context context) {
        boolean isValid = false;
        // An empty field is filled on first use, and later calls reuse the cached value.
        cachedSignature = TextUtils.isEmpty(cachedSignature) ? getSignatureDigest(context.getApplicationContext(), context.getPackageName(), "SHA1") : cachedSignature;
        storedSignature = TextUtils.isEmpty(storedSignature) ? DeviceUtils.readAssetProperty(context, "properties", "sign") : storedSignature;
        // The result is valid only if the digests match ignoring case, the package name equals a
        // fixed name, and a fixed version literal has three dot-separated numbers.
        if (storedSignature.equalsIgnoreCase(cachedSignature)&&"com.nn.accelerator.overseas".equals(context.getPackageName())&&Pattern.matches("\\d+\\.\\d+\\.\\d+","1.0.3")) {
            isValid = !SignatureVerifier.isDataDirMismatched(context.getPackageName(), context.getFilesDir().getAbsolutePath());
        }
        return isValid;
    }

    // True when the files directory lies in a data directory that does not belong to this package.
    private static boolean isDataDirMismatched(String packageName, String filesDirPath) {
        boolean mismatched = false;
        // A path under neither root counts as matching. For example, /data/user/0/app.pkg/files
        // with package app.pkg gives false, and so does /sdcard/x.
        if(Pattern.matches("^/data/data/.*", filesDirPath)) {
            mismatched = !Pattern.matches("^/data/data/" + packageName + ".*", filesDirPath);
        }else if(Pattern.matches("^/data/user/\\d+/.*", filesDirPath)) {
            mismatched = !Pattern.matches("^/data/user/\\d+/" + packageName + ".*", filesDirPath);
        }
        return mismatched;
    }
}
