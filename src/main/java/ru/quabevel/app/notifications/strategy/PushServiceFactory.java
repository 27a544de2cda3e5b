/*
 * Chooses a push strategy by device manufacturer and starts it. Manufacturers found in the map get
 * their own strategy, and every other device falls back to FCM.
 */
package ru.quabevel.app.notifications.strategy;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public class PushServiceFactory {

    /**
     * Keys must be lowercase, because the lookup lowercases Build.MANUFACTURER first: "HUAWEI"
     * becomes "huawei" and selects HcmStrategy.
     */
    private static final Map<String, Function<Context, IPushServiceStrategy>> STRATEGY_MAP = new HashMap<String, Function<Context, IPushServiceStrategy>>() {{
        put("huawei", HcmStrategy::new);
    }};

    public static IPushServiceStrategy createStrategy(Context context) {
        // Locale.ROOT keeps the lowercasing the same whatever the device language is.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        Function<Context, IPushServiceStrategy> creator = STRATEGY_MAP.get(manufacturer);

        if (creator != null) {
            return creator.apply(context);
        }
        return new FcmStrategy(context);
    }

    public static void initialize(Context context) {
        IPushServiceStrategy strategy = createStrategy(context);
        strategy.initialize();
        strategy.getToken();
    }
}
