package app.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Rc4Cipher {
    private static final int STATE_LENGTH = 256;
    private static final int MIN_KEY_LENGTH = 3;

    /** Key of the response bodies' RC4 layer; a setting (system property "nn.rc4.key"). */
    public static String KEY = System.getProperty("nn.rc4.key", "");

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private byte[] key;

    private int[] sbox;

    public Rc4Cipher(String key) throws Exception {
        setKey(key);
    }

    /**
     * This Key-Scheduling Algorithm (KSA) is used to initialize permutation
     * in the array S . First S is initialized to the identity permutation. S
     * is then processed for <code>STATE_LENGTH</code> iterations in a similar
     * way to the generation routine, but using the key instead of the key
     * stream.
     */
    private int[] initState(byte[] key) {
        int[] state = new int[STATE_LENGTH];

        for (int i = 0; i < STATE_LENGTH; i++) {
            state[i] = i;
        }

        int j = 0;
        for (int i = 0; i < STATE_LENGTH; i++) {

            /* create j, the sum of the current state, current index, and amount
             * of bytes in key modulo the length of the state */
            j = (j + state[i] + key[i % key.length]) & 0xFF % STATE_LENGTH;

            /* swap state[j] and state[i] */
            swap(i, j, state);
        }

        return state;
    }

    /**
     * Swap values of indices <code>i</code> and <code>j</code>.
     */
    private void swap(int i, int j, int[] state) {
        int temp = state[i];
        state[i] = state[j];
        state[j] = temp;
    }

    /**
     * Pseudo-Random Generation Algorithm (PRGA): generates the keystream from a
     * copy of the state built by the KSA and XORs it with the input one byte at a
     * time. The same call both encrypts and decrypts.
     */
    public byte[] crypt(byte[] input) {
        final ReentrantReadWriteLock.ReadLock lock = this.lock.readLock();
        lock.lock();
        try {
            int x = 0;
            int y = 0;

            int[] state = sbox.clone();
            byte[] content = new byte[input.length];

            for (int i = 0; i < input.length; i++) {
                x = (x + 1) % STATE_LENGTH;
                y = (y + state[x]) % STATE_LENGTH;
                swap(x, y, state);

                int xored = input[i] ^ state[(state[x] + state[y]) % STATE_LENGTH];
                content[i] = (byte) xored;
            }
            return content;
        } finally {
            lock.unlock();
        }
    }

    /**
     * @see Rc4Cipher#crypt(byte[])
     */
    public String cryptToUtf8(byte[] input) throws Exception {
        return cryptToString(input, StandardCharsets.UTF_8);
    }

    /**
     * @see Rc4Cipher#crypt(byte[])
     */
    public String cryptToString(byte[] input, Charset charset) throws Exception {
        final byte[] bytes = crypt(input);
        return new String(bytes, charset);
    }

    /**
     * @see Rc4Cipher#crypt(byte[])
     */
    public byte[] cryptFromUtf8(String input) throws Exception {
        return cryptFromString(input, StandardCharsets.UTF_8);
    }

    /**
     * @see Rc4Cipher#crypt(byte[])
     */
    public byte[] cryptFromString(String input, Charset charset) throws Exception {
        final byte[] bytes = input.getBytes(charset);
        return crypt(bytes);
    }

    /**
     * Decrypts a Base64 text of RC4-encrypted UTF-8 bytes with the given key.
     */
    public static String decrypt(String str, String key) throws Exception {
        return new Rc4Cipher(key).cryptToUtf8(Base64.decode(str, Base64.DEFAULT));
    }

    public void setKey(String key) throws Exception {
        final int length = key.length();

        if (length < MIN_KEY_LENGTH || length >= STATE_LENGTH) {
            throw new RuntimeException("Key length has to be between {"
                    + MIN_KEY_LENGTH + "} and {" + (STATE_LENGTH - 1) + "}");
        }

        final ReentrantReadWriteLock.WriteLock lock = this.lock.writeLock();
        lock.lock();
        try {
            this.key = key.getBytes(StandardCharsets.UTF_8);
            this.sbox = initState(this.key);

        } finally {
            lock.unlock();
        }
    }

}
