/*
 * Encrypts and decrypts strings with triple DES in CBC mode with PKCS5 padding, using a fixed key
 * and a fixed 8-byte IV held as constants. encode turns UTF-8 plaintext into ciphertext and passes
 * it to Base64.encode. decode reverses the same steps, so a value round-trips only when both sides
 * use these same constants.
 */
package com.example.yuxinhua.adproject.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3Util {

    private final static String secretKey = "REPLACE_WITH_24BYTE_KEY!";//密钥
    private final static String iv = "01234567";//向量
    private final static String encoding = "utf-8";//加解密统一使用的编码方式

    public static String encode(String plainText) throws Exception {
        // The key bytes come from the platform default charset, not from encoding; DESedeKeySpec
        // reads the first 24 bytes and throws if fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encode(encryptData);
    }

    public static String decode(String encryptText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        // Input that was not encrypted with this key and IV usually fails the padding check here
        // and throws.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText));
        return new String(decryptData, encoding);
    }
}
