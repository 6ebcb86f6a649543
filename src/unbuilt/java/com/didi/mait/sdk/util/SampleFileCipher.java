/*
 * Round-trips sample files through CipherHelper, using AES/ECB/PKCS5Padding and one fixed key
 * literal. encryptSampleFile turns test_src.txt into test_dst.txt, and decryptSampleFile turns
 * test_dst.txt back into test_src2.txt, so encryption has to run first.
 */
package com.didi.mait.sdk.util;

import com.didi.mait.sdk.crypto.CipherHelper;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class SampleFileCipher {

    public static boolean encryptSampleFile() {
        File inputFile = new File("/sdcard/test_src.txt");
        File outputFile = new File("/sdcard/test_dst.txt");

        try {
            byte[] encryptedData = CipherHelper.encrypt(FileUtils.readFileToByteArray(inputFile), "1234567812345678".getBytes("UTF-8"), "AES/ECB/PKCS5Padding", null);
            FileUtils.writeByteArrayToFile(outputFile, encryptedData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean decryptSampleFile() {
        File inputFile = new File("/sdcard/test_dst.txt");
        File outputFile = new File("/sdcard/test_src2.txt");
        try {
            byte[] decryptedData = CipherHelper.decrypt(FileUtils.readFileToByteArray(inputFile), "1234567812345678".getBytes("UTF-8"), "AES/ECB/PKCS5Padding", null);
            FileUtils.writeByteArrayToFile(outputFile, decryptedData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
