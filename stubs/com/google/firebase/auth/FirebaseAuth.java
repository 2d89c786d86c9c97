// Stand-in for Firebase Auth (a sign-in service, not rebuilt; not served by any registry): see README.
// Accounts live in memory, optionally seeded from the JSON file that the system property
// firebase.auth.file names: [{"email", "password", "uid", "displayName", "verified"}, ...].
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static String instanceFile;

    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private FirebaseUser currentUser;

    /** The process's sign-in service; a new one when the file setting names another file. */
    public static synchronized FirebaseAuth getInstance() {
        String file = System.getProperty("firebase.auth.file");
        if (instance == null || !Objects.equals(file, instanceFile)) {
            instance = new FirebaseAuth();
            instanceFile = file;
            if (file != null) instance.load(file);
        }
        return instance;
    }

    private void load(String file) {
        try (Reader reader = new FileReader(file)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                JsonObject account = element.getAsJsonObject();
                String email = account.get("email").getAsString();
                FirebaseUser user = new FirebaseUser(account.has("uid") ? account.get("uid").getAsString() : UUID.randomUUID().toString(),
                        email, account.get("password").getAsString());
                if (account.has("displayName")) user.displayName = account.get("displayName").getAsString();
                user.verified = account.has("verified") && account.get("verified").getAsBoolean();
                accounts.put(email, user);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) source.setException(error); else source.setResult(result);
        });
        return source.getTask();
    }

    private static AuthResult signedIn(FirebaseUser user) {
        return () -> user;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Failures in this class are plain FirebaseAuthException objects carrying the code. The SDK
     * raises subclasses such as FirebaseAuthUserCollisionException or
     * FirebaseAuthWeakPasswordException, so instanceof checks on those never match here.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return complete(null, new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (accounts.containsKey(email)) {
            return complete(null, new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        if (password == null || password.length() < 6) {
            return complete(null, new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString(), email, password);
        accounts.put(email, user);
        currentUser = user;
        return complete(signedIn(user), null);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(email);
        if (user == null) {
            return complete(null, new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        if (!user.password.equals(password)) {
            return complete(null, new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        currentUser = user;
        return complete(signedIn(user), null);
    }

    /**
     * Nothing is sent; only the account's existence is checked, whereas the SDK emails a reset
     * link.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(email)) {
            return complete(null, new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        return complete(null, null);
    }

    public void signOut() {
        currentUser = null;
    }
}
