/*
 * Static helpers shared across the SDK, covering four areas: a private file cache, encrypted
 * payloads and status SMS, permission and SIM checks, and region and tracking-method lookups.
 * Cache writers encrypt with encryptAes only while PreferenceStore.isUpgraded is true, and readers
 * decrypt under the same condition, so the flag must not change between writing a file and reading
 * it back. The status SMS is built in stages: sendPhoneStatusSms gathers '#'-separated fields from
 * PreferenceStore and DeviceInfoCollector, encodeMessage packs them into 6-bit values and encrypts
 * them with a PBKDF2 key, computeChecksum adds one hex character, and sendSms hands the text to
 * the SMS app. Two static fields hold state for the whole process: cacheDirectory, filled on first
 * use, and flagBitmapCache, filled by the first flag lookup and emptied by clearFlagCache.
 */
package com.sytalin.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sytalin.sdk.Configuration.TrackingMethod;
import com.sytalin.sdk.Configuration.TranslationMethod;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides utility methods (constants and functions) for use elsewhere in the
 * Sytalin SDK.
 *
 */
abstract class SytalinUtilities
{
    /** Used for local cache files */
    private static String encryptionPassword = "ENCRYPTION_PASSWORD_PLACEHOLDER";

    /** Iteration count for PBKDF2 key derivation */
    private static int pbkdfIterations = 20000;

    /** Directory for saving cache files */
    private static File cacheDirectory;

    /** Saves bitmaps of all flags in memory to avoid file I/O. */
    private static HashMap flagBitmapCache;

    /** Returns the saved directory for cache files examined by the Sytalin SDK */
    static final File getCacheDirectory(Context context) {
        // The directory is resolved once per process, so later calls ignore their context
        // argument. The mkdir result is not checked: it is false both on failure and when the
        // directory already exists.
        if(null == cacheDirectory) {
            // Persist cache files as private to this package in the apps files directory
            File directory = new File(context.getFilesDir(), "safeturesdk");
            // The safeturesdk directory will not exist the first time this is called
            directory.mkdir();
            cacheDirectory = directory;
        }

        return cacheDirectory;
    }

    /** Get the File object pointing to the cached file named by filename */
    static final File getCacheFile(Context context, String filename) {
        // Upgraded installs keep cache files in the SDK directory,
        // others still use getFileStreamPath().
        if(PreferenceStore.isUpgraded(context)) {
            File directory = getCacheDirectory(context);
            File path = new File(directory, filename);
            return path;
        }
        else {
            // getFileStreamPath resolves the name directly inside the app's files directory, not
            // in the SDK subdirectory, so files stored this way are not touched by
            // deleteCacheFiles.
            return context.getFileStreamPath(filename);
        }
    }

    /** Clear files created by the Sytalin SDK within the cache */
    static final void deleteCacheFiles(Context context) {
        // Only the SDK subdirectory is listed, whatever the upgraded flag says.
        File folder = getCacheDirectory(context);
        File[] files = folder.listFiles();

        // Delete all the files in here, they're all from Sytalin.
        for(File file : files) {
            // Each entry is deleted on its own and the boolean results are not checked.
            file.delete();
        }
    }

    /** Write JSONObject to file "filename" within the Sytalin SDK cache folder. */
    static void writeJsonObjectFile(Context context,
        String filename, JSONObject jsonObject) throws IOException
    {
        // A file written while this flag is true holds ciphertext, so it can only be read back
        // while readJsonObjectFile sees the same flag.
        boolean isUpgraded = PreferenceStore.isUpgraded(context);
        byte[] jsonBytes;
        try {
            // Encrypt if we're using the new mechanism, but not if
            // still must use getFileStreamPath().
            if(isUpgraded) {
                String json = jsonObject.toString();
                // encryptAes returns a 16-byte IV followed by PKCS5-padded ciphertext. For
                // example, a 20-byte JSON text pads to 32 bytes, so 48 bytes reach the file.
                jsonBytes = encryptAes(json.getBytes(StandardCharsets.UTF_8), encryptionPassword);
            }
            else {
                jsonBytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        catch(Exception e) {
            // When encryption fails, the method returns before opening the file, so any earlier
            // file keeps its content. The declared IOException only comes from the file write
            // below.
            Log.e("SytalinUtilities", "Error encrypting "+filename);
            return;
        }
        File jsonFile = getCacheFile(context, filename);
        // FileOutputStream truncates an existing file, so each write replaces the whole previous
        // content.
        FileOutputStream stream = new FileOutputStream(jsonFile);
        stream.write(jsonBytes);
        stream.close();
    }

    /** Write JSONArray to file "filename" within the Sytalin SDK cache folder. */
    static void writeJsonArrayFile(Context context,
        String filename, JSONArray jsonArray) throws IOException
    {
        boolean isUpgraded = PreferenceStore.isUpgraded(context);
        byte[] arrayBytes;
        try {
            // Encrypt if we're using the new mechanism, but not if
            // still must use getFileStreamPath().
            if(isUpgraded) {
                // Uses the same scheme as writeJsonObjectFile: ciphertext with its IV in front
                // when upgraded, plain UTF-8 otherwise.
                arrayBytes = encryptAes(jsonArray.toString().getBytes(StandardCharsets.UTF_8), encryptionPassword);
            }
            else {
                arrayBytes = jsonArray.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        catch(Exception e) {
            Log.e("SytalinUtilities", "Error encrypting "+filename);
            return;
        }
        File jsonFile = getCacheFile(context, filename);
        FileOutputStream stream = new FileOutputStream(jsonFile);
        stream.write(arrayBytes);
        stream.close();
    }

    /** Write String to file "filename" within the Sytalin SDK cache folder. */
    static void writeEncryptedString(Context context,
        String filename, String string) throws IOException
    {
        boolean isUpgraded = PreferenceStore.isUpgraded(context);
        byte[] stringBytes;
        try {
            // Encrypt if we're using the new mechanism, but not if
            // still must use getFileStreamPath().
            if(isUpgraded) {
                // Uses the same scheme as the JSON writers, so readStringFile can read back what
                // is stored here.
                stringBytes = encryptAes(string.getBytes(StandardCharsets.UTF_8), encryptionPassword);
            }
            else {
                stringBytes = string.getBytes(StandardCharsets.UTF_8);
            }
        }
        catch(Exception e) {
            Log.e("SytalinUtilities", "Error encrypting "+filename);
            return;
        }
        File stringFile = getCacheFile(context, filename);
        FileOutputStream stream = new FileOutputStream(stringFile);
        stream.write(stringBytes);
        stream.close();
    }

    /** Read JSONObject from file "filename" within the Sytalin SDK cache folder. */
    static JSONObject readJsonObjectFile(Context context, String filename)
    {
        // The readers mirror the writers: the whole file is loaded into memory, decrypted when
        // upgraded, then parsed.
        File jsonFile = getCacheFile(context, filename);
        JSONObject result = null;

        // Decrypt if we're using the new file mechanism, but not
        // if we're still going to use getFileStreamPath().
        boolean isUpgraded = PreferenceStore.isUpgraded(context);

        try {
            // A missing file returns null without logging anything.
            if(jsonFile.exists()) {
                // The buffer is sized to the file length and filled by a single read call.
                int length = (int)jsonFile.length();
                byte[] jsonBytes = new byte[length];
                FileInputStream stream = null;
                stream = new FileInputStream(jsonFile);
                stream.read(jsonBytes);
                stream.close();

                if(isUpgraded) {
                    // decryptAes takes the first 16 bytes as the IV. Any exception, including a
                    // padding or block-size failure, drops into the catch below.
                    jsonBytes = decryptAes(jsonBytes, encryptionPassword);
                }
                String json = new String(jsonBytes, StandardCharsets.UTF_8);
                result = new JSONObject(json);
            }
        }
        catch(Exception e) {
            // A read error, a decryption error and a JSON parse error all end as a null result,
            // which callers cannot tell apart from a missing file.
            Log.e("SytalinUtilities", "Error decrypting "+filename);
        }

        return result;
    }

    /** Read JSONArray from file "filename" within the Sytalin SDK cache folder. */
    static JSONArray readJsonArrayFile(Context context, String filename) {
        File jsonFile = getCacheFile(context, filename);
        JSONArray result = null;

        // Decrypt if we're using the new file mechanism, but not
        // if we're still going to use getFileStreamPath().
        boolean isUpgraded = PreferenceStore.isUpgraded(context);

        try {

            if(jsonFile.exists()) {
                int length = (int)jsonFile.length();
                byte[] jsonBytes = new byte[length];
                FileInputStream stream = null;
                stream = new FileInputStream(jsonFile);
                stream.read(jsonBytes);
                stream.close();

                if(isUpgraded) {
                    // The same decryption step as in readJsonObjectFile; the bytes are then parsed
                    // as a JSON array.
                    jsonBytes = decryptAes(jsonBytes, encryptionPassword);
                }
                String json = new String(jsonBytes, StandardCharsets.UTF_8);
                result = new JSONArray(json);
            }
        }
        catch(Exception e) {
            Log.e("SytalinUtilities", "Error decrypting "+filename);
        }

        return result;
    }

    /** Read String from file "filename" within the Sytalin SDK cache folder. */
    static String readStringFile(Context context, String filename) {
        File stringFile = getCacheFile(context, filename);
        String result = null;

        // Decrypt if we're using the new file mechanism, but not
        // if we're still going to use getFileStreamPath().
        boolean isUpgraded = PreferenceStore.isUpgraded(context);

        try {
            if(stringFile.exists()) {
                int length = (int)stringFile.length();
                byte[] stringBytes = new byte[length];
                FileInputStream stream = null;
                stream = new FileInputStream(stringFile);
                stream.read(stringBytes);
                stream.close();

                if(isUpgraded) {
                    // Decrypted or plain bytes are decoded as UTF-8, the charset
                    // writeEncryptedString uses.
                    stringBytes = decryptAes(stringBytes, encryptionPassword);
                }
                result = new String(stringBytes, StandardCharsets.UTF_8);
            }
        }
        catch(Exception e) {
            Log.e("SytalinUtilities", "Error decrypting "+filename);
        }

        return result;
    }

    /**
     * Evaluates a JSONArray describing a list of customer groups to a typed list.
     */
    static CustomerGroup[] parseCustomerGroups(JSONArray customerGroupDescription)
    {
        // The result is all or nothing. If any element fails to parse, the whole result becomes an
        // empty array: three entries with a bad second one yield zero groups, not two.
        CustomerGroup[] result;

        try {
            ArrayList resultList = new ArrayList();

            // A null description array throws NullPointerException here, which the catch also
            // turns into an empty array.
            for(int i = 0; i < customerGroupDescription.length(); ++i) {
                CustomerGroup curGroup = CustomerGroup.parse(customerGroupDescription.getJSONObject(i));
                resultList.add(curGroup);
            }

            result = (CustomerGroup[])resultList.toArray(new CustomerGroup[resultList.size()]);
        }
        catch(Exception e) {
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
            result = new CustomerGroup[0];
        }

        return result;
    }

    /**
     * Decodes every data-URI string in allflags.json into a Bitmap, keyed by the JSON key. It
     * returns false, leaving the cache unset, when the file is missing or any step throws.
     */
    static private boolean loadFlagBitmaps(Context context) {
        HashMap result = new HashMap();

        try {
            JSONObject allFlags = readJsonObjectFile(context, "allflags.json");
            if(null == allFlags) {
                return false;
            }

            Iterator allKeys = allFlags.keys();
            while(allKeys.hasNext()) {
                String currentKey = (String)allKeys.next();

                // Entries whose value is not a string are skipped.
                if(allFlags.get(currentKey) instanceof String) {
                    // nullToEmpty also maps the literal text "null" to "", which then lacks the
                    // marker and is skipped.
                    String flagString = nullToEmpty(allFlags.getString(currentKey));
                    if(-1 != flagString.indexOf("base64,")) {
                        // The 7 added is the length of "base64,". For example, in
                        // "data:image/png;base64,iVBOR" the payload starts right after the comma.
                        int base64Offset = flagString.indexOf("base64,")+7;
                        String base64String = flagString.substring(base64Offset);

                        // A value that ends right after the marker yields an empty payload and is
                        // skipped.
                        if(null != base64String && base64String.length() > 0) {
                            // Flag 0 is Base64.DEFAULT. BitmapFactory returns null for bytes it
                            // cannot decode, and that null is stored as the value.
                            byte[] imageBytes = Base64.decode(base64String, 0);
                            Bitmap flagBitmap = BitmapFactory.decodeByteArray(
                                imageBytes, 0, imageBytes.length);

                            result.put(currentKey, flagBitmap);
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            Log.e("SytalinUtilities", e.getMessage() + "\n" +
                Log.getStackTraceString(e));
            return false;
        }

        // The cache is published only after the whole loop succeeds, so a failure leaves it null
        // and the next lookup tries again.
        flagBitmapCache = result;
        return true;
    }

    static Bitmap getFlagBitmap(Context context, String countryIsoCode2)
    {
        // While allflags.json is missing, every call re-reads the file and returns null.
        if(null == flagBitmapCache) {
            if(!loadFlagBitmaps(context)) {
                return null;
            }
        }

        // An unknown key returns null, the same as a failed decode.
        return (Bitmap)flagBitmapCache.get(countryIsoCode2);
    }

    static String getSimIdentifier(Context context)
    {
        // The identifier has the form carrier#iso#mcc#mnc. For example, an empty carrier name with
        // "nl", "204" and "08" gives "#nl#204#08".
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(null == manager) {
            return "";
        }

        String carrier = manager.getSimOperatorName();
        String isoCode2 = DeviceInfoCollector.getSimIsoCode2(manager);
        String mcc = DeviceInfoCollector.getSimMcc(manager);
        String mnc = DeviceInfoCollector.getSimMnc(manager);

        if(null == carrier) carrier = "";
        if(null == isoCode2) isoCode2 = "";
        if(null == mcc) mcc = "";
        if(null == mnc) mnc = "";

        // A carrier name alone is not enough: without an ISO code, MCC or MNC, the result is ""
        // and hasSimChanged treats the SIM as unidentified.
        if(isoCode2.equals("") && mcc.equals("") && mnc.equals("")) {
            return "";
        }
        else {
            return String.format(Locale.US, "%s#%s#%s#%s", carrier, isoCode2, mcc, mnc);
        }
    }

    /**
     * Builds a device identifier: a build-specific prefix chosen from the
     * package name, followed by the telephony device id when the
     * READ_PHONE_STATE permission is granted.
     */
    public static String buildDeviceIdPrefix(Context context)
    {
        // The result is a fixed prefix, chosen by substring matches on the package name, followed
        // by the telephony device id when it can be read.
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String result = "";

        // Builds recognised by their package name get a prefix.
        if(context.getPackageName().toLowerCase().contains("g4s")) {
            // The checks run in order and the first substring found in the lowercased package name
            // wins. A package that matches none gets an empty prefix.
            result = "g4s-";
        }
        else if(context.getPackageName().toLowerCase().contains("srs")) {
            result = "srs-";
        }
        else if(context.getPackageName().toLowerCase().contains("travelguardian")) {
        	result = "TRAVELGUARDIAN-";
        }
        else if(context.getPackageName().toLowerCase().contains("totravel")) {
            result = "2TRAVEL-";
        }
        else if(context.getPackageName().toLowerCase().contains("resia")) {
            result = "RESIA-";
        }
        else if(context.getPackageName().toLowerCase().contains("gws")) {
            result = "GWS-";
        }
        else if(context.getPackageName().toLowerCase().contains("safeguard")) {
            result = "TRAVELOGIX-";
        }
        else if(context.getPackageName().toLowerCase().contains("safey")) {
            result = "SAFEY-";
        }
        else if(context.getPackageName().toLowerCase().contains("travelknight")) {
            result = "TRAVELKNIGHT-";
        }

        // Without READ_PHONE_STATE the result is only the prefix, which may be "".
        int rc = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if(rc == PackageManager.PERMISSION_GRANTED)
        {
            // Use cell signal hardware identifier as root.
            try {
                TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception thrown by the telephony call, such as a SecurityException, is
                // swallowed and leaves the prefix as the result.
                String imeiOrMeid = manager.getDeviceId();
                if(null != imeiOrMeid) {
                    result += imeiOrMeid;
                }
            }
            catch(Exception e) {
                // Not likely.
            }
        }

        return result;
    }

    /**
     * Builds a self-describing blob: version, receiver key, IV length and IV, salt length and
     * salt, then the ciphertext. The header is 1+4+1+16+1+10 = 33 bytes, so a 20-byte seed (32
     * bytes of ciphertext) gives 65 bytes, which is 88 Base64 characters.
     */
    static String buildEncryptedPayload(String password,
        String otpSeed, int receiverKey)
    {
        byte[] result = null;

        // Random AES CBC initialization vector.
        byte[] aesIvSeed = generateRandomBytes(16);

        // PBKDF2 salt bytes.
        byte[] pbkdf2Salt = generateRandomBytes(10);

        // Convert OTPseed to UTF-8 bytes.
        byte[] otpSeedBytes = null;
        try {
            // UTF-8 is always available on Java platforms, so the catch is not expected to run.
            otpSeedBytes = otpSeed.getBytes("UTF-8");
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A fresh random IV and salt are drawn on each call, so equal inputs give different
        // output. The receiver reads both values back from the header written below.
        byte[] encryptedBytes = encryptWithPassword(password,
            otpSeedBytes, aesIvSeed, pbkdf2Salt);

        try {
            ByteArrayOutputStream byteStream;
            DataOutputStream dataStream;

            byteStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream(byteStream);

            // 1 byte: protocol version (0x02).
            dataStream.writeByte(0x02);

            // 4 bytes: receiver key.
            dataStream.writeInt(receiverKey);

            // 1 byte: IV seed length, 16 = 0x10.
            dataStream.writeByte(16);

            // 16 bytes: IV.
            dataStream.write(aesIvSeed);

            // 1 byte: salt length, 10 = 0x0A
            dataStream.writeByte(10);

            // 10 bytes: salt.
            dataStream.write(pbkdf2Salt);

            // All remaining: encrypted payload.
            dataStream.write(encryptedBytes);

            dataStream.flush();

            result = byteStream.toByteArray();
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        return android.util.Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /** Escapes $ and # characters from a message so they don't conflict in message encoding. */
    static String escapeDelimiters(String message) {
        // Null passes through, so callers must handle a null result.
        if(null == message)
            return null;

        // The order matters: '$' is doubled first, then '#' becomes "$#". For example, "a#b$"
        // becomes "a#b$$" and then "a$#b$$". The reverse order would double the '$' just added for
        // '#'.
        message = message.replace("$", "$$");
        message = message.replace("#", "$#");

        return message;
    }

    /**
     * Packs the given text into 6-bit values, encrypts it with the password
     * and prefixes the protocol version and receiver key. Returns the result
     * as Base64.
     */
    static String encodeMessage(String otpSeed, String password, int receiverKey)
    {
        // AES CBC initialization vector, derived from the receiver key.
        byte[] aesIvSeed = buildRepeatedBytes(16, receiverKey);

        // PBKDF2 salt bytes.
        byte[] pbkdf2Salt = buildRepeatedBytes(10, receiverKey);

        // Encode the seed to base64-bytes.
        otpSeed = otpSeed.toUpperCase(Locale.ENGLISH);
        // The initial 32-byte array is replaced by the packed output in the try block below.
        byte[] base64Bytes = new byte[32];
        byte[] base64SeedBytes = new byte[otpSeed.length()];

        for(int i = 0; i < otpSeed.length(); i++) {
            // Each character is mapped to 6 bits. Codes 64–127 drop by 64, so 'A' (65) becomes 1.
            // Codes 0–63, such as digits and '#' (35), stay as they are. Codes whose low byte is
            // 128 or more turn negative as a byte and are clamped to 0.
            byte charCode = (byte)otpSeed.charAt(i);
            if (charCode > 63)
                charCode = (byte)(charCode - 64);
            if (charCode < 0)
                charCode = 0;
            base64SeedBytes[i] = charCode;
        }

        // Build base64 bytes.
        try {
            ByteArrayOutputStream byteStream;
            DataOutputStream dataStream;

            byteStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream(byteStream);

            // Pack every 4 six-bit values into 3 bytes.
            for (int i = 0; i < base64SeedBytes.length; i += 4) {
                // Each group of four 6-bit values becomes three bytes, with missing values counted
                // as 0. For example, "ABCD" gives 1,2,3,4, which pack to 0x04, 0x20, 0xC4. The
                // output length is always 3·ceil(n/4), so five characters give six bytes.
                byte sextet1 = base64SeedBytes[i];
                byte sextet2 = 0;
                byte sextet3 = 0;
                byte sextet4 = 0;

                if ((i + 1) < base64SeedBytes.length) {
                    sextet2 = base64SeedBytes[i + 1];
                }
                if ((i + 2) < base64SeedBytes.length) {
                    sextet3 = base64SeedBytes[i + 2];
                }
                if ((i + 3) < base64SeedBytes.length) {
                    sextet4 = base64SeedBytes[i + 3];
                }

                int packed1 = (sextet1 << 2) & 0xFC;
                packed1 |= (sextet2 >> 4) & 0x03;
                int packed2 = (sextet2 << 4) & 0xF0;
                packed2 |= (sextet3 >> 2) & 0x0F;
                int packed3 = (sextet3 << 6) & 0xC0;
                packed3 |= (sextet4) & 0x3F;

                dataStream.writeByte(packed1);
                dataStream.writeByte(packed2);
                dataStream.writeByte(packed3);
            }

            dataStream.flush();
            base64Bytes = byteStream.toByteArray();
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        // The IV and salt come only from the receiver key, so the same text, password and key
        // always give the same ciphertext. For key 1234 the IV is "1234123412341234" and the salt
        // is "1234123412".
        byte[] encryptedBytes = encryptWithPassword(password, base64Bytes,
            aesIvSeed, pbkdf2Salt);

        try {
            ByteArrayOutputStream byteStream;
            DataOutputStream dataStream;

            byteStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream(byteStream);

            // Pass the protocol version and receiver key along first.
            dataStream.writeByte(0x02);
            // writeInt is big-endian. Unlike buildEncryptedPayload, the header is only five bytes
            // and carries no IV or salt, because the receiver can rebuild both from the key.
            dataStream.writeInt(receiverKey);

            // Append the encrypted data.
            dataStream.write(encryptedBytes);

            dataStream.flush();
            encryptedBytes = byteStream.toByteArray();
        }
        catch(IOException e) {
            e.printStackTrace();
            encryptedBytes = null;
        }

        return android.util.Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    /**
     * Returns only the first hex digit of the SHA-1 digest, which is the top four bits of its
     * first byte, so there are just 16 possible values. The text is converted with the platform
     * default charset.
     */
    static String computeChecksum(StringBuffer message)
    {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(message.toString().getBytes());

            return toHexString(digest.digest()).substring(0, 1);
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /** Returns the SHA-1 hex digest of two stored identifiers concatenated. */
    static String computeIdentityHash(Context context)
    {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Hashes the stored prefix and suffix joined with no separator. The result is 40
            // lowercase hex characters, or null if SHA-1 is unavailable.
            digest.update((PreferenceStore.getIdentityPrefix(context) + PreferenceStore.getIdentitySuffix(context)).getBytes());

            return toHexString(digest.digest());
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the device password sent with every encrypted request: the identity hash over the
     * stored device ID and password hash seed, so it stays the same for one registration.
     */
    static String computeDeviceHash(Context context)
    {
        // Delegates entirely to computeIdentityHash, so both return the same value.
        return computeIdentityHash(context);
    }


    static int getPlayServicesStatus(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Returns a ConnectionResult code, where ConnectionResult.SUCCESS (0) means Play services
        // can be used.
        return availability.isGooglePlayServicesAvailable(context);
    }

    /**
     * Encrypts a message using a symmetric key encryption scheme.
     *
     * @param password - password to use for encryption key.
     * @param data - data to encrypt
     *
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws UnsupportedEncodingException
     */
    public static byte[] encryptAes(byte[] data, String password)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        // The output is laid out as IV followed by ciphertext, and decryptAes relies on that
        // layout.
        final int ivlength = 16;
        byte[] iv = new byte[ivlength];

        /* Generate new random scrambler every time we're encrypting. */
        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // The key is the first 16 bytes of the SHA-256 of the UTF-8 password, giving AES-128 with
        // no salt. The same password always gives the same key, and only the random IV makes
        // repeated encryptions of equal data differ.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(password.getBytes("UTF-8"));
        byte[] keydata = md.digest();
        byte[] availableBytes = new byte[16];
        System.arraycopy(keydata, 0, availableBytes, 0, 16);
        SecretKeySpec keySpec = new SecretKeySpec(availableBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // With PKCS5 padding, the ciphertext is 16·(floor(n/16)+1) bytes long. For example, 0
        // bytes give 16 and 16 bytes give 32.
        byte[] encryptedData = cipher.doFinal(data);

        /* Start output buffer with ivspec bytes */
        byte[] buffer = new byte[encryptedData.length + ivlength];
        // The IV goes first and the ciphertext is appended after it, so the buffer is 16 bytes
        // longer than encryptedData.
        System.arraycopy(iv, 0, buffer, 0, ivlength); //copy IV into first 16 bytes
        System.arraycopy(encryptedData, 0, buffer, ivlength, encryptedData.length);

        return buffer;
    }

    /**
     * Derive a key from a password and salt.
     */
    private static SecretKey deriveAesKey(String password, byte[] salt)
    {
        try {
            // PBKDF2 with 20000 iterations (pbkdfIterations) produces a 128-bit key, which means
            // AES-128.
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(),
                salt, pbkdfIterations, 128);

            SecretKeyFactory keyFactory =
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] keyData = keyFactory.generateSecret(keySpec).getEncoded();

            return new SecretKeySpec(keyData, "AES");
        }
        catch(Exception e) {
            e.printStackTrace();

            // A null key makes cipher.init in encryptWithPassword throw, so that method returns
            // null.
            return null;
        }
    }

    /**
     * Encrypts raw bytes with AES/CBC using a PBKDF2-derived key.
     */
    private static byte[] encryptWithPassword(String password, byte[] rawData,
        byte[] aesIvSeed, byte[] pbkdf2Salt)
    {
        // Raw encrypted bytes, or null on failure.
        byte[] result = null;

        // Get an IvParameterSpec based on the aesIvSeed.
        IvParameterSpec iv = new IvParameterSpec(aesIvSeed);

        // Derive the AES key with PBKDF2.
        SecretKey key = deriveAesKey(password, pbkdf2Salt);

        try {
            // Encrypt the message as bytes.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // CBC needs a 16-byte IV. Both callers pass exactly 16 bytes: random bytes in one
            // case, repeated key digits in the other.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Any failure leaves result null. Both callers then pass that null on to their stream
            // write or Base64 step.
            result = cipher.doFinal(rawData);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Generates "length" random bytes and returns them in an array.
     */
    private static byte[] generateRandomBytes(int length)
    {
        byte[] result = new byte[length];

        // A new SecureRandom per call; the bytes serve as a random IV and salt in
        // buildEncryptedPayload.
        SecureRandom prng = new SecureRandom();
        prng.nextBytes(result);

        return result;
    }

    /**
     * Returns "length" bytes of the decimal digits of the given number,
     * repeated as often as needed.
     */
    private static byte[] buildRepeatedBytes(int length, int number)
    {
        String seedString = Integer.toString(number);
        StringBuffer sb = new StringBuffer("");

        // Repeat the number's digits until at least "length" characters exist.
        for(int i = 0; i < length; i += seedString.length()) {
            sb.append(seedString);
        }
        // A negative number keeps its '-' sign in the pattern: -5 with length 4 gives "-5-5".
        String paddedSeed = sb.toString().substring(0, length);

        // Get bytes for use with encryption.
        byte[] seedBytes = null;
        try {
            seedBytes = paddedSeed.getBytes("UTF-8");
            paddedSeed = new String(seedBytes);
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return seedBytes;
    }

    /**
     * Converts the bytes to a hex string.
     */
    private static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder("");

        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                // Adding 0x100 forces three hex digits, and the first is dropped to keep a leading
                // zero. For example, 0x0A becomes "10a" and then "0a". A null array yields "".
                sb.append(Integer.toString((data[i] & 0xFF) + 0x100, 16).substring(1));
            }
        }

        return sb.toString();
    }

    /**
     * Returns the empty string if source is null or equals "null"
     * (ignoring case), otherwise source itself.
     *
     * @param source The string to be checked and/or translated.
     * @return Source string, or replacement empty string.
     */
    static String nullToEmpty(String source)
    {
        if(null == source) {
            return "";
        }
        // The comparison ignores case, so "NULL" and "Null" also become "".
        if(source.toLowerCase().equals("null")) {
            return "";
        }
        return source;
    }

    /**
     * Returns whether or not location mode is enabled.
     */
    static boolean isLocationModeEnabled(Context context){
        boolean locationMode = false;
        try {
            // LOCATION_MODE 0 means location is off. When the setting cannot be found, the result
            // stays false.
            locationMode = android.provider.Settings.Secure.getInt(context.getContentResolver()
                , android.provider.Settings.Secure.LOCATION_MODE) != 0;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            Log.e("SytalinUtilities", e.toString());
        }
        return locationMode;
    }

    /**
     * Maps each region's description to its translated description (or to
     * the description itself when no translation is present).
     */
    static LinkedHashMap buildDescriptionMap(JSONArray response)
    {
        // LinkedHashMap keeps the order of the response. A repeated description overwrites the
        // earlier value but keeps its first position.
        LinkedHashMap result = new LinkedHashMap<String, String>();

        try {
            for(int i = 0; i < response.length(); ++i) {
                JSONObject curObj = response.getJSONObject(i);

                // Entries that lack isoCode2 or description are left out.
                if(!curObj.has("isoCode2") || !curObj.has("description")) {
                    continue;
                }

                if(!curObj.has("translatedDescription")) {
                    result.put(curObj.getString("description"), curObj.getString("description"));
                }
                else {
                    result.put(curObj.getString("description"), curObj.getString("translatedDescription"));
                }
            }
        }
        catch(Exception e) {
            // If an element fails to parse, the entries collected so far are still returned.
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
        }

        return result;
    }


    static String[] getMissingPermissions(Context c) {
        List<String> permissionsList = new ArrayList<>();

        // Check for premissions required
        int permission = ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only this fixed list is ever checked, so callers can only learn about these permissions.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        permission = ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Background location exists as a separate permission only from API 29, so it is checked
        // only there.
        if (Build.VERSION.SDK_INT >= 29) {
            permission = ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        // READ_PHONE_STATE is checked only below API 29; from API 29 on, it never appears in the
        // missing list.
        if (Build.VERSION.SDK_INT < 29) {
            permission = ContextCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        return permissionsList.toArray(new String[0]);

    }


    static boolean allPermissionsGranted(Context c, String[] permissions) {
        String[] missing = getMissingPermissions(c);
        // True when none of the given permissions is missing. An empty input always gives true,
        // and so does a permission outside getMissingPermissions' list: for example, asking about
        // SEND_SMS returns true without checking it.
        if (permissions.length > 0 && missing.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (Arrays.asList(missing).contains(permissions[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    static String[] getMissingPermissionsExcluding(Context c, String[] permissions) {

        // The result is the missing permissions minus the ones passed in, in the order
        // getMissingPermissions reports them.
        String[] missing = getMissingPermissions(c);
        ArrayList<String> remainingPermissions = new ArrayList<String>();

        if (missing != null && missing.length > 0) {
            for (int i = 0; i < missing.length; i++) {
                if (!Arrays.asList(permissions).contains(missing[i])) {
                    remainingPermissions.add(missing[i]);
                }
            }
        }
        return remainingPermissions.toArray(new String[remainingPermissions.size()]);

    }


    static String trimDecimals(String pos) {
        String newPos = "";

        // only format fractional positions
        int idxPoint = pos.indexOf(".");
        // A value without a decimal point returns "", not the input.
        if (idxPoint == -1)
            return newPos;

        // short values are returned unchanged
        if (pos.length() < 7)
            return pos;

        // At most five decimals are kept. For example, "52.3702157" has its point at index 2 and 7
        // decimals, so min(8, 10) = 8 gives "52.37021". A value such as "4.12345" has only five
        // decimals and comes back whole.
        int idxLimit = Math.min(idxPoint + 6,
                idxPoint + pos.substring(pos.lastIndexOf(".") + 1).length() + 1);

        newPos = pos.substring(0, idxLimit);
        return newPos;
    }

    /** Formats a coordinate for an SMS field the same way as the phone status SMS does. */
    static String encodeCoordinate(String coordinate) {
        // Coordinates for the status SMS go through the same rule, but truncate there also caps
        // them at 10 characters.
        return trimDecimals(coordinate);
    }

    static String toBase36(String baseTen) {
        String result = "";

        try {
            // For example, "204" becomes "5o", because 204 = 5·36 + 24. A negative value keeps its
            // '-', and empty or non-numeric text becomes "".
            if (null != baseTen)
                result = (new BigInteger(baseTen)).toString(36);
        } catch (NumberFormatException e) {
            result = "";
        }

        return result;
    }

    static String getPhoneNumber(Context context, boolean useSerialFallback) {

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

        // Get phone number from SIM card.
        String phoneNumber = null;
        String serialNumber = null;

        // Without READ_PHONE_STATE, both values stay null and the method returns "".
        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
            // try for phone number
            try {phoneNumber = telephonyManager.getLine1Number();} catch (Exception e){ }

            // try for SIM serial number
            try {serialNumber = telephonyManager.getSimSerialNumber();} catch (Exception e){ }
        }

        // If phone number is empty, 1) it was never retrieved in the first place, or 2) the user doesn't have a SIM number
        // Return the serial number in this case if requested.
        if(useSerialFallback && (null == phoneNumber || phoneNumber.trim().isEmpty() ))
        {
            // The SIM serial stands in only when the caller asks for it and the line number is
            // null or blank.
            phoneNumber = serialNumber;
        }

        // Phone number has never been set or the user doesn't have a phone number in her SIM and a serial number wasn't found either
        if(null == phoneNumber || phoneNumber.trim().isEmpty())
        {
            phoneNumber = "";
        }

        return phoneNumber;
    }

    // Checks whether the user SIM has changed.
    // Returns true when the SIM has changed. returns false otherwise.
    static boolean hasSimChanged(Context context){
        // Retrieve setting before we update it
        final String previousSimSetting = PreferenceStore.getSim(context);
        // phonenumber is the preferred way to determine SIM uniqueness, but some users don't have a phone number
        boolean isPhoneNumberExpected = false;

        // Start with preferring the phone number as the way to determine SIM card uniqueness
        String phoneNumber = null;
        // This is true for every previous value except a blank one, and it decides whether the SIM
        // serial may stand in for a missing phone number below.
        if (previousSimSetting.equals("SIM-UNKNOWN") || !previousSimSetting.trim().isEmpty()) {
            isPhoneNumberExpected = true;
        }

        // The number is read before the stored identifier is replaced, so the comparison below is
        // against the previous SIM.
        phoneNumber = getPhoneNumber(context, isPhoneNumberExpected);
        // For indication of identical SIM cards, we'll use carrier name, plus country ISO code, plus MCC, plus MNC
        final String id = SytalinUtilities.getSimIdentifier(context);
        // Update current SIM identifier in local preference
        PreferenceStore.setSim(context, id);

        // The SIM has changed when an identifier is available, the previous SIM is known,
        // and the previous setting matches neither the current identifier nor the phone number.
        return id.length() > 0 && !previousSimSetting.equals("SIM-UNKNOWN") && (!previousSimSetting.equals(id) && !previousSimSetting.equals(phoneNumber));
    }

    /**
     * Reports whether the stored validated value matches either the current SIM identifier or the
     * current phone number, with the serial fallback allowed unless the stored value is blank. It
     * reads preferences only and never updates them.
     */
    static boolean isSimValidated(Context context) {
        String validatedSimSetting = PreferenceStore.getValidatedSim(context);
        boolean isPhoneNumberExpected = false;

        if (validatedSimSetting.equals("VALIDATED-SIM-UNKNOWN") || !validatedSimSetting.trim().isEmpty()) {
            isPhoneNumberExpected = true;
        }

        return !validatedSimSetting.equals("VALIDATED-SIM-UNKNOWN") && (validatedSimSetting.equals(getSimIdentifier(context)) || validatedSimSetting.equals(getPhoneNumber(context, isPhoneNumberExpected)));
    }

    /** A phone number can only be set for a registered receiver. */
    static boolean isPhoneNumberEnabled(Context context) {
        // Depends only on registration state in PreferenceStore.
        return PreferenceStore.isRegistered(context);
    }

    /** True when a phone number has been validated for the SIM in use. */
    static boolean hasPhoneNumber(Context context) {
        // Delegates to Sytalin.isValidated without any further check.
        return Sytalin.isValidated(context);
    }

    static boolean sendPhoneStatusSms(Context context, boolean sendFullDatagramForLocation, Activity activity, int requestCode){
        // Determine what fields of state transition datagram we'll be sending up.
        boolean includeCountryInLocation;
        boolean includeSubregionInLocation;
        boolean includePositionInLocation;
        // whether to use the grid
        boolean anonymizeLocationData;

        // A full datagram sends every location field unmasked, whatever tracking method is
        // configured.
        if (sendFullDatagramForLocation) {
            // Report all location fields without anonymizing.
            includeCountryInLocation = true;
            includeSubregionInLocation = true;
            includePositionInLocation = true;
            anonymizeLocationData = false;
        } else {
            // Select fields depending on tracking method.
            switch(Configuration.resolveTrackingMethod(context))
            {
                // An unknown method falls through to the DISABLED settings, so no location fields
                // are sent.
                case DISABLED:
                default:
                    includeCountryInLocation = false;
                    includeSubregionInLocation = false;
                    includePositionInLocation = false;
                    anonymizeLocationData = false;
                    break;

                case COUNTRY:
                    includeCountryInLocation = true;
                    includeSubregionInLocation = false;
                    includePositionInLocation = false;
                    anonymizeLocationData = false;
                    break;

                case SUBREGION:
                    includeCountryInLocation = true;
                    includeSubregionInLocation = true;
                    includePositionInLocation = false;
                    anonymizeLocationData = false;
                    break;

                case CITY:
                    includeCountryInLocation = true;
                    includeSubregionInLocation = true;
                    includePositionInLocation = true;
                    // CITY is the only method that sends a position masked to a grid instead of
                    // the stored coordinates.
                    anonymizeLocationData = true;
                    break;

                case PRECISE:
                    includeCountryInLocation = true;
                    includeSubregionInLocation = true;
                    includePositionInLocation = true;
                    anonymizeLocationData = false;
                    break;
            }
        }

        // get last known location fix
        int locationTime = 15 * 60 * 1000;
        // 15·60·1000 = 900000 ms, so a fix 15 minutes old or older counts as expired. All location
        // fields, and below also the MCC and MNC fields, are then left empty.
        long locationAge = new Date().getTime() - PreferenceStore.getLocationTimeStamp(context);
        boolean isExpiredLoc = (locationAge >= locationTime);

        // initialize all fields assuming there a is no location fix present
        String countryCode = "";
        String subregionCode = "";
        String longitude = "";
        String latitude = "";
        String altitude = "";

        if (!isExpiredLoc) {
            // Update values for location field when it's not too old.

            if (includeCountryInLocation &&  DeviceInfoCollector.getCountryIsoCode(context) != null && DeviceInfoCollector.getCountryIsoCode(context).length() > 0) {
                countryCode = DeviceInfoCollector.getCountryIsoCode(context);
            }

            if (includeSubregionInLocation &&  DeviceInfoCollector.getSubregionIsoCode(context) != null && DeviceInfoCollector.getSubregionIsoCode(context).length() > 0) {
                subregionCode = DeviceInfoCollector.getSubregionIsoCode(context);
            }

            // country and subregion information is sent despite the value of anonymizeLocationData, this data, unlike longitude and latitude may not directly identify the user.
            if (includePositionInLocation) {
                longitude = PreferenceStore.getLongitude(context);
                latitude = PreferenceStore.getLatitude(context);
                altitude = PreferenceStore.getAltitude(context);


                // Update location information if valid, with obscured location if necessary.
                if (anonymizeLocationData) {
                    // The grid size comes from PreferenceStore, and the returned point replaces
                    // both latitude and longitude.
                    Location griddedLocation = Location.getGriddedLocation
                            (context, PreferenceStore.getAnonymizeGridSize(context));


                    if (null != griddedLocation) {
                        String localLat = String.valueOf(griddedLocation.getLocation().getLatitude());
                        String localLong = String.valueOf(griddedLocation.getLocation().getLongitude());

                        latitude = localLat;
                        longitude = localLong;
                    }
                }
            }
        }

        // Message: "RP", "1", "S", "6", then the encrypted payload and a one-character checksum.
        // Payload fields, separated by '#':
        // password, mobile country code, mobile network code, country ISO2,
        // longitude, latitude, IMSI, SIM country ISO2, SDK version,
        // altitude, country ISO2, subregion.
        String result = "";
        // Every message starts with the fixed five characters "RP1S6", and the checksum below
        // covers them too.
        String finalUri = "RP" + "1" + "S";
        finalUri += "6";
        TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        StringBuilder sb = new StringBuilder("");
        // The password is cut to five characters before escaping, so the field can grow: "ab#cd"
        // becomes "ab$#cd".
        sb.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(PreferenceStore.getPassword(context), 5)));
        sb.append("#");
        // The MCC is written in base 36 and cut to 3 characters, so "204" goes out as "5o". Each
        // field ends with '#' even when empty, which keeps the twelve field positions fixed.
        if(!isExpiredLoc && includeCountryInLocation)
            sb.append(SytalinUtilities.truncate(
                    SytalinUtilities.toBase36(DeviceInfoCollector.getMobileCountryCode(mgr)), 3));
        sb.append("#");
        if(!isExpiredLoc && includeCountryInLocation)
            sb.append(SytalinUtilities.truncate(
                    SytalinUtilities.toBase36(DeviceInfoCollector.getMobileNetworkCode(mgr)), 3));
        sb.append("#");
        if(!countryCode.equals(""))
            sb.append(SytalinUtilities.truncate(countryCode, 2));
        sb.append("#");
        if(!longitude.equals(""))
            sb.append(SytalinUtilities.truncate(
                    SytalinUtilities.trimDecimals(longitude), 10));
        sb.append("#");
        if(!latitude.equals(""))
            sb.append(SytalinUtilities.truncate(
                    SytalinUtilities.trimDecimals(latitude), 10));
        sb.append("#");
        // The IMSI is written in base 36 and capped at 15 characters. Unlike the location fields,
        // it is sent whatever the tracking method or fix age.
        sb.append(SytalinUtilities.truncate(SytalinUtilities.toBase36(DeviceInfoCollector.getImsi(context, mgr)), 15));
        sb.append("#");
        sb.append(SytalinUtilities.escapeDelimiters(
                SytalinUtilities.truncate(
                        DeviceInfoCollector.getSimIsoCode2(mgr), 2)));
        sb.append("#");
        sb.append(SytalinUtilities.escapeDelimiters(
                SytalinUtilities.truncate(
                        DeviceInfoCollector.getSdkVersion(), 6)));
        sb.append("#");
        if (!altitude.equals(""))
            sb.append(SytalinUtilities.truncate(
                    SytalinUtilities.trimDecimals(altitude), 10));
        sb.append("#");
        if (!countryCode.equals(""))
            sb.append(SytalinUtilities.truncate(countryCode, 2));
        sb.append("#");
        if (!subregionCode.equals(""))
            sb.append(SytalinUtilities.truncate(subregionCode, 10));
        sb.append("#");
        String smsPassword = PreferenceStore.getSmsPassword(context);
        String rk = PreferenceStore.getReceiverKey(context);

        // Without a receiver key, neither the IV nor the salt can be derived, so nothing is sent.
        if (rk.isEmpty()) {
            Log.e("SytalinUtilities", "Insufficient information to send phone status sms.");
            return false;
        }

        // encodeMessage uppercases and packs the text into 6-bit values, so lowercase letters in
        // the fields come out as their uppercase form.
        result = encodeMessage(sb.toString(), smsPassword, Integer.parseInt(rk));

        finalUri += result;
        // The checksum is one hex digit computed over the whole message, including the "RP1S6"
        // prefix and the Base64 body.
        finalUri += computeChecksum(new StringBuffer(finalUri));


        // The result tells only whether the SMS intent was started; the user still has to send the
        // message.
        return SytalinUtilities.sendSms(context, finalUri, activity, requestCode);

    }

    public static byte[] decryptAes(byte[] data, String password)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        final int ivlength = 16;
        byte[] iv = new byte[ivlength];
        // The first 16 bytes are the IV written by encryptAes. Data shorter than 16 bytes makes
        // arraycopy throw, which the read helpers catch.
        System.arraycopy(data, 0, iv, 0, 16);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        int ciphertextLen = data.length - ivlength;
        byte[] ciphertext = new byte[ciphertextLen];
        System.arraycopy(data, 16, ciphertext, 0, ciphertextLen);

        // The key is rebuilt the same way as in encryptAes, from the first 16 bytes of the
        // password's SHA-256.
        byte[] keyBytes = new byte[16];
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(password.getBytes());
        byte[] shaDigest = md.digest();
        System.arraycopy(shaDigest, 0, keyBytes, 0, 16);

        final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // Decrypt.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] plaintext = cipher.doFinal(ciphertext);

        return plaintext;
    }

    static boolean sendSms(Context mContext, String message, Activity activity, int requestCode) {
        final String TAG = "SytalinUtilities";
        String phone = "";


        // The variable holds the SIM's MCC, not a phone number, and PreferenceStore uses it to
        // pick the gateway for that network country.
        phone = DeviceInfoCollector.getSimMcc((TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE));

        String smsGateway = PreferenceStore.getSmsGateway(mContext, phone);

        // check for message body and provider id
        if (null == message || message.isEmpty()) {
            Log.e(TAG, "send: No text to send.");
            return false;
        }
        else if (null == smsGateway || smsGateway.isEmpty()) {
            Log.e(TAG, "send: Failed to get SMS gateway.");
            return false;
        }

        // When a default SMS app is known, the intent is bound to it so no app chooser appears;
        // otherwise the system resolves the intent.
        final String defaultSMSPackageName = Telephony.Sms.getDefaultSmsPackage(mContext);

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsGateway));
        intent.putExtra("sms_body", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (defaultSMSPackageName != null) {
            intent.setPackage(defaultSMSPackageName);
        }
        // With an activity, the composer's result comes back to it under requestCode. Without one,
        // the intent is started from the context and no result is returned.
        if(activity != null) {
            // return the result to the calling activity.
            activity.startActivityForResult(intent, requestCode);
        } else{
            mContext.startActivity(intent);
        }
        return true;
    }

    static void dialEmergencyNumber(Context context, String number) {

        final String TAG = "SytalinUtilities";
        Log.w(TAG, "Start calling emergency number");

        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // setFlags replaces all flags, so the intent keeps only FLAG_ACTIVITY_NEW_TASK, which lets
        // it start from a context that is not an activity.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }

    static String truncate(String value, int length)
    {
        // Null passes through unchanged and shorter strings are returned as they are; only longer
        // ones are cut to "length" characters.
        if (null != value && value.length() > length)
            value = value.substring(0, length);

        return value;
    }

    /**
     * Reads the cached list of available regions, trying the requested
     * locale first and then falling back to other cached files.
     */
    static JSONArray loadAvailableRegions(Context context, String allRegionsLocale)
    {
        String filename;
        JSONArray availableRegions = null;

        try {
            // The lookup order is: the requested locale, the home region, English, then the
            // unlocalized file. For example, "de" tries availableregions_de.json first. A file
            // that exists but fails to decrypt or parse counts as null, and the next candidate is
            // tried.
            if(allRegionsLocale != null) {
                // Get the all regions for the requested language.
                filename = "availableregions_" + allRegionsLocale + ".json";
                availableRegions = SytalinUtilities.readJsonArrayFile(context, filename);
            }

            if(availableRegions == null) {
                // Fall back to the configured home region.
                filename = "availableregions_" + Configuration.loadHomeRegion(context) + ".json";
                availableRegions = SytalinUtilities.readJsonArrayFile(context, filename);
            }

            if(availableRegions == null) {
                // Get the all regions for english
                filename = "availableregions_en" + ".json";
                availableRegions = SytalinUtilities.readJsonArrayFile(context, filename);
            }

            if(availableRegions == null) {
                // Fall back to the unlocalized file.
                filename = "availableregions" + ".json";
                availableRegions = SytalinUtilities.readJsonArrayFile(context, filename);
            }
        }
        catch(Exception e) {
            // availableRegions will be null.
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
        }

        return availableRegions;
    }

    /**
     * Find a region from the JSONArray regionList.
     *
     * @param regionList One call to {@link
     * SytalinUtilities#loadAvailableRegions(Context, String)}.
     *
     * @param descriptionMatch Optional, pass null to ignore. The region's
     * "description" field must match this string.
     *
     * @param isoCode2Match Optional, pass null to ignore. The region's
     * "isoCode2" field must match this string.
     *
     * @param regionIdMatch Optional, pass null to ignore. The region's
     * "regionId" field must match this string.
     *
     * @return null or the first region in regionList matching the
     * provided criteria.
     */
    static JSONObject findRegion(JSONArray regionList,
        String descriptionMatch, String isoCode2Match, String regionIdMatch)
    {
        // A null list or an empty set of criteria returns null without scanning anything.
        if(regionList == null) {
            return null;
        }

        if(descriptionMatch == null && isoCode2Match == null && regionIdMatch == null) {
            // We also need at least on match criteria to do anything useful
            return null;
        }

        try {
            for(int i = 0; i < regionList.length(); i++) {
                JSONObject curRegion = regionList.getJSONObject(i);

                // Entries without isoCode2 are never matched, even when only regionId is being
                // searched for.
                if(curRegion.has("isoCode2")) {
                    // A matching entry that lacks a searched field makes getString throw. The
                    // catch then ends the whole search with null, even if a later entry would have
                    // matched.
                    if(descriptionMatch != null && !curRegion.getString("description").equals(descriptionMatch)) {
                        // This region's description does not match the one
                        // we're looking for.
                        continue;
                    }

                    if(isoCode2Match != null && !curRegion.getString("isoCode2").equals(isoCode2Match)) {
                        // This region's isoCode2 does not match the one
                        // we're looking for.
                        continue;
                    }

                    if(regionIdMatch != null && !curRegion.getString("regionId").equals(regionIdMatch)) {
                        // This region's regionId does not match the one
                        // we're looking for.
                        continue;
                    }

                    // We matched all the criteria we were supplied, this is
                    // our match.
                    return curRegion;
                }
            }
        }
        catch(Exception e) {
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
        }

        // We did not match any regions in the list fully.
        return null;
    }

    /**
     * Utility method mapping region descriptions to their regionIds.
     */
    static Set getRegionIdsFromNames(Context context, Set regionNames)
    {
        Set result = new HashSet<String>();

        try {
            // Passing null as the locale starts the file lookup at the home-region list.
            JSONArray availableRegions = loadAvailableRegions(context, null);
            if(null != availableRegions && null != regionNames) {
                for(String curName : (Set<String>)regionNames) {
                    // Look up the region by its description.
                    JSONObject currentRegion = findRegion(availableRegions, curName, null, null);
                    if(currentRegion != null) {
                        result.add(currentRegion.getString("regionId"));
                    }
                }
            }
        }
        catch(Exception e) {
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
        }

        return result;
    }

    /** Resolve regionIds to region descriptions */
    static Set getDescriptionsFromRegionIds(
        Context context, Set regionIds, JSONArray availableRegions)
    {
        Set result = new HashSet<String>();

        // A null input set or a null region list both give an empty set, not null.
        if(regionIds == null) {
            return result;
        }

        if(availableRegions == null) {
            return result;
        }

        try {
            for(String curName : (Set<String>)regionIds) {
                // Look up the region by its regionId.
                JSONObject currentRegion = findRegion(availableRegions, null, null, curName);
                if(null != currentRegion) {
                    result.add(currentRegion.getString("description"));
                }
            }
        }
        catch(Exception e) {
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
        }

        return result;
    }

    /** Resolve regionIds to region descriptions using the cached available regions */
    static Set loadDescriptionsFromRegionIds(Context context, Set regionIds)
    {
        // Reads the cached lists through the same fallback order as loadAvailableRegions with no
        // locale.
        return getDescriptionsFromRegionIds(context, regionIds, loadAvailableRegions(context, null));
    }

    /**
     * sets the highest priority tracking method that is allowed, starting from the current one
     *
     * @param newMethods  New settings for allowed tracking methods.
     */
    static void applyTrackingMethods(Context context, TrackingMethod[] newMethods) {
        // The search starts from the stored method and never moves to a more precise one. For
        // example, with CITY stored and [PRECISE, COUNTRY] allowed, COUNTRY is chosen.
        Configuration.TrackingMethod currentMethod = Configuration.loadTrackingMethod(context);

        if (newMethods != null) {
            Configuration.TrackingMethod newMethod = findFirstAllowedMethod(currentMethod, Arrays.asList(newMethods));

            // If nothing at or below the current method is allowed, the stored method is kept and
            // only the unsupported broadcast is sent.
            if (newMethod == null) {
                sendTrackingUnsupportedBroadcast(context);
            } else if (currentMethod != newMethod) {
                // tracking method selected is different from current, set the tracking method in Prefs and send a broadcast
                PreferenceStore.setTrackingMethod(context, newMethod.name());
                sendTrackingMethodChangedBroadcast(context);
            }

            // The allowed list is broadcast whenever newMethods is not null, whether the method
            // changed or not.
            broadcastAllowedTrackingMethods(context, newMethods);
        }
    }

    /**
     * Finds the first allowed method among useMethod and its less precise
     * successors, in the order PRECISE, CITY, SUBREGION, COUNTRY, DISABLED.
     * @param useMethod the method to start the search from
     * @param allowedMethods the methods that are allowed
     * @return the method of highest priority that is allowed, or null if there are none
     */
    private static TrackingMethod findFirstAllowedMethod(TrackingMethod useMethod, List allowedMethods) {
        List<TrackingMethod> centralLocationTrackingOrder = Arrays.asList(
                new TrackingMethod[]{
                        TrackingMethod.PRECISE,
                        TrackingMethod.CITY,
                        TrackingMethod.SUBREGION,
                        TrackingMethod.COUNTRY,
                        TrackingMethod.DISABLED
                });

        int allowedMethodsLength = centralLocationTrackingOrder.size();

        // useMethod must be one of the five values listed. indexOf returns -1 for anything else,
        // and subList(-1, 5) throws.
        int methodIndex = centralLocationTrackingOrder.indexOf(useMethod);

        // successorMethods begins with centralLocationTrackingOrder elements in range [methodIndex, allowedMethodsLength)
        List<TrackingMethod> successorMethods = new ArrayList<TrackingMethod>(centralLocationTrackingOrder.subList(methodIndex, allowedMethodsLength));

        // we keep only elements of successorMethods if they are in allowedMethods
        successorMethods.retainAll(allowedMethods);

        // find the remaining successor of highest priority
        return successorMethods.isEmpty() ? null : successorMethods.get(0);
    }

    private static void sendTrackingMethodChangedBroadcast(Context context) {
        //broadcast intent
        Intent localIntent = new Intent("com.sytalin.sdk.TRACKING_METHOD_CHANGED");
        // setPackage limits delivery to receivers in this app.
        localIntent.setPackage(context.getPackageName()); // broadcast intent to own package
        context.sendBroadcast(localIntent);
    }

    private static void broadcastAllowedTrackingMethods(Context context, TrackingMethod[] newMethods) {
        List<String> newMethodsStrings = new ArrayList<String>();
        for(TrackingMethod method : newMethods) {
            newMethodsStrings.add(method.name());
        }

        String[] newMethodsArray = newMethodsStrings.toArray(new String[newMethodsStrings.size()]);

        //broadcast intent
        Intent localIntent = new Intent("com.sytalin.sdk.ALLOWED_TRACKING_METHODS_CHANGED");
        // Methods travel as their enum names under the extra "allowedTrackingMethods", in the
        // order they were passed in.
        localIntent.putExtra("allowedTrackingMethods", newMethodsArray);
        localIntent.setPackage(context.getPackageName()); // broadcast intent to own package
        context.sendBroadcast(localIntent);
    }

    private static void sendTrackingUnsupportedBroadcast(Context context) {
        Intent localIntent = new Intent("com.sytalin.sdk.TRACKING_METHOD_UNSUPPORTED");
        localIntent.setPackage(context.getPackageName()); // broadcast intent to own package
        context.sendBroadcast(localIntent);
    }

    static void clearFlagCache()
    {
        // The next getFlagBitmap call reloads every flag from allflags.json.
        flagBitmapCache = null;
    }

    /**
     * Gets the cache file name for a given translation request.
     *
     * @param serviceLevelName A string naming the service level this request
     * used, or null.
     *
     * @param locale The locale translations will be provided in.
     *
     * @param regionFlags The region information flags of the request.
     *
     * @param translationMethod The translation method you're requesting.
     *
     * @return The filename under which this request's results are cached.
     */
    static final String buildTranslationFileName(String serviceLevelName,
        String locale, int regionFlags, TranslationMethod translationMethod)
    {
        StringBuilder builder = new StringBuilder();

        // The parts are joined as locale_flags_serviceLevel_method.json. A null service level is
        // written as the text "null", so it gets its own file name, distinct from any named level.
        builder.append(locale+"_");
        builder.append(Sytalin.RegionInformationFlags.toString(regionFlags)+"_");
        builder.append(serviceLevelName+"_");
        builder.append(translationMethod.toString()+".json");

        return builder.toString();
    }

    /**
     * Utility method to find a translation by its code.
     *
     * @param rootObjects Root objects from the translations file.
     * @param translationMethod Translation method enumeration value to search for.
     * @param searchCode Must match the translation's "code" field.
     * @return Matching translation JSONObject or null.
     */
    static JSONObject findTranslationByCode(JSONArray rootObjects,
        TranslationMethod translationMethod, String searchCode)
    {
        try {
            for(int i = 0; i < rootObjects.length(); i++) {
                JSONObject curObject = rootObjects.getJSONObject(i);

                if(curObject.getString("code").equals(searchCode)) {
                    // NATIVE_ONLY accepts only entries whose "native" is true; every other method
                    // takes the first entry whose code matches.
                    if(translationMethod != TranslationMethod.NATIVE_ONLY ||
                        curObject.getBoolean("native")) {
                        // The first suitable entry wins. An entry with the searched code but no
                        // "native" field throws, and the catch then ends the search with null.
                        return curObject;
                    }
                }
            }
        }
        catch(Exception e) {
            if(Sytalin.loggingEnabled) {
                Log.e("SytalinUtilities", e.getMessage() + "\n" +
                    Log.getStackTraceString(e));
            }
        }

        return null;
    }

    static final String getLocalNewsFileName(String locale) {
        // Builds the name only, for example "en" gives "availablelocalnews_en.json"; a null locale
        // gives "availablelocalnews_null.json".
        return "availablelocalnews_" + locale + ".json";
    }
}
