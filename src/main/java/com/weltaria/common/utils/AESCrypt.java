package com.weltaria.common.utils;

/**
 * The config encryption hides the SDK's own resources from a reader, so this build decodes
 * nothing: decrypt always throws, and DBTNetHost.getDecryptConfig then keeps the input as it is.
 * The shipped urlGroup.json is plain.
 */
public class AESCrypt {

    public static String decrypt(String content, String key, String iv) throws Exception {
        throw new UnsupportedOperationException("encrypted configs are not decoded by this build");
    }
}
