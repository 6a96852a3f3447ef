package app.recognition;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity recognition client of one app process: its requests by package name, the
 * mappings of activity updates and transitions to packages, and the thread their callbacks run
 * on. Uninstalling a package drops all of its entries (DispatchRunnable 5).
 */
public final class ClientHandle {
    public final Impl impl;

    public ClientHandle(HandlerThread looperThread) {
        this.impl = new Impl(looperThread);
    }

    public static final class Impl {
        public final Core core = new Core();
        public final HashMap<String, Object> requests = new HashMap<>();
        public final HandlerThread looperThread;

        Impl(HandlerThread looperThread) {
            this.looperThread = looperThread;
        }
    }

    public static final class Core {
        private final Mapping recognitionRequests = new Mapping();
        private final Mapping transitions = new Mapping();
        /** How many times the update timer was set up again after the mappings changed. */
        public int timerRuns;

        public Mapping getRecognitionRequestMapping() {
            return recognitionRequests;
        }

        public Mapping getTransitionMappingManager() {
            return transitions;
        }

        /** Sets the update timer up again; with no mappings left there is nothing to time. */
        public synchronized void scheduleTimer() {
            if (!recognitionRequests.isEmpty() || !transitions.isEmpty()) {
                timerRuns++;
            }
        }
    }

    /** Entries by the package name that asked for them. */
    public static final class Mapping {
        private final HashMap<String, List<Object>> byPackage = new HashMap<>();

        public synchronized void add(String packageName, Object entry) {
            List<Object> entries = byPackage.get(packageName);
            if (entries == null) {
                entries = new ArrayList<>();
                byPackage.put(packageName, entries);
            }
            entries.add(entry);
        }

        public synchronized boolean isEmpty() {
            return byPackage.isEmpty();
        }

        public synchronized void removeActivityUpdatesMappingInfoByPackageName(String packageName) {
            byPackage.remove(packageName);
        }

        public synchronized void removeActivityTransitionMappingInfoByPackageName(String packageName) {
            byPackage.remove(packageName);
        }
    }
}
