package com.velvetec.internal;

import com.velvetec.client.AppInfoSettings;
import com.velvetec.util.HexConverter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * The digest that CollectAppinfoDataWorker writes beside its report: MD5, in hex, of the client's
 * value and the settings that the report was built with.
 */
public final class AppInfoDigest {
    private AppInfoDigest() {
    }

    public static String compute(AppInfoSettings settings, String value) throws NoSuchAlgorithmException {
        List<String[]> pairs = settings.getTenthAppInfoOption();
        String text = Arrays.deepToString(new Object[]{value, settings.getFirstAppInfoOption(),
                settings.getSecondAppInfoOption(), settings.getThirdAppInfoOption(),
                settings.getFourthAppInfoOption(), settings.getFifthAppInfoOption(),
                settings.getSixthAppInfoOption(), settings.getSeventhAppInfoOption(),
                settings.getEighthAppInfoOption(), settings.getNinthAppInfoOption(),
                pairs == null ? null : pairs.toArray(), settings.getEleventhAppInfoOption(),
                settings.getTwelfthAppInfoOption(), settings.getThirteenthAppInfoOption(),
                settings.isLookupEnabled(), settings.isLookupReported(), settings.isDetailsEnabled(),
                settings.getCacheLifetimeSeconds()});
        return HexConverter.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
