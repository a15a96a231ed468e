package backend;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's users: PINs sent by "SMS" (printed), the tokens given for them, and each user's
 * state, kept in memory. A few numbers start in another subscription state than NEW
 * (data/backend/accounts.properties).
 */
public final class Accounts {

    /** Wrong PINs in a row after which the PIN is void. */
    static final int MAX_ATTEMPTS = 3;
    /** Minutes of the phone's clock after which the operator activates a requested subscription. */
    static final long ACTIVATION_MINUTES = 5;

    /** Why a sign-in was refused, in the words the app's token error handling expects. */
    public static final class Refusal extends Exception {
        Refusal(String description) {
            super(description);
        }
    }

    /** One user, known by phone number. */
    public static final class Account {
        public final String msisdn;
        String pin;
        int failedAttempts;
        /** Subscription state as the profile carries it; from the start NEW, or as accounts.properties names it. */
        public volatile String subscriptionStatus = "NEW";
        /** When the operator activates the subscription requested (the phone's clock, SystemClock.uptimeMillis). */
        volatile long activatesAt = Long.MAX_VALUE;
        /** Billing: unpaid, so subscribing and reactivating are refused; only a test's own call sets it. */
        public volatile boolean paid;

        /** The tones bought (the library), the settings by kind and id, and the uploaded greetings (Settings). */
        final java.util.Set<String> library = ConcurrentHashMap.newKeySet();
        final Map<String, Settings.Setting> settings = new ConcurrentHashMap<>();
        final java.util.List<Settings.Upload> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();

        Account(String msisdn) {
            this.msisdn = msisdn;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    /** The numbers that start in another state than NEW, with that state. */
    private final Properties startStates = new Properties();

    Accounts() throws IOException {
        try (InputStream in = Accounts.class.getResourceAsStream("/backend/accounts.properties")) {
            startStates.load(in);
        }
    }

    public Account account(String msisdn) {
        return accounts.computeIfAbsent(msisdn, number -> {
            Account account = new Account(number);
            account.subscriptionStatus = startStates.getProperty(number, "NEW");
            return account;
        });
    }

    /** Makes a PIN of the given length for the number and "sends" it: prints it as the SMS would carry it. */
    public String sendPin(String msisdn, int digits) {
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            pin.append(random.nextInt(10));
        }
        Account account = account(msisdn);
        synchronized (account) {
            account.pin = pin.toString();
            account.failedAttempts = 0;
        }
        System.out.println("SMS to " + msisdn + ": your PIN is " + pin);
        return pin.toString();
    }

    /** Checks the PIN sent to the number; gives {access token, refresh token}. */
    public String[] signIn(String msisdn, String pin) throws Refusal {
        Account account = accounts.get(msisdn);
        if (account == null) {
            throw new Refusal("invalid pin");
        }
        synchronized (account) {
            if (account.pin == null) {
                throw new Refusal(account.failedAttempts >= MAX_ATTEMPTS ? "too many failed attempts" : "invalid pin");
            }
            if (!account.pin.equals(pin)) {
                if (++account.failedAttempts >= MAX_ATTEMPTS) {
                    account.pin = null;
                    throw new Refusal("too many failed attempts");
                }
                throw new Refusal("invalid pin");
            }
            account.pin = null;
            account.failedAttempts = 0;
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, account);
        return new String[] {issue(account), refresh};
    }

    /** A new access token for a refresh token that this stand-in gave. */
    public String refresh(String refreshToken) throws Refusal {
        Account account = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (account == null) {
            throw new Refusal("invalid refresh token");
        }
        return issue(account);
    }

    private String issue(Account account) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, account);
        return token;
    }

    /** The user of an "Authorization: Bearer ..." header, or null. */
    public Account bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return accessTokens.get(authorization.substring(7));
    }
}
