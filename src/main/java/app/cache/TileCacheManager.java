/*
 * Tracks the byte size of a tile directory in static state shared by every instance, writes tiles
 * into it, and trims it back by deleting the oldest files. The constructor with limits sets
 * maxSize and trimTarget, then starts a low-priority background thread when no size is known yet.
 * saveTile writes a tile, adds its length to currentSize and, once the total passes maxSize, hands
 * the directory to TileWriterCutCacheThread. trimToSize deletes files oldest first until the total
 * drops to trimTarget, then stores the result in currentSize. getServices separately builds a
 * priority-ordered list of services from registrars declared in the app's component meta-data.
 */
package app.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;

import androidx.collection.LongSparseArray;

import com.huawei.agconnect.core.ServiceDiscovery;

import app.log.LogWriterThread;
import app.search.AddressNormalizer;
import app.search.ProgressListener;
import tiles.TileIndex;
import app.tiles.TileWriterCutCacheThread;
import tilesource.AbstractTileSource;
import app.size.SizeAccumulator;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TileCacheManager implements ProgressListener {
    /**
     * 0 means no size is known yet. A negative value stops saveTile from counting and
     * startSizeScan from starting. Any other value is the running byte total; changes happen under
     * the class lock.
     */
    public static volatile long currentSize = 0;
    /**
     * Static, so the most recent constructor call with limits sets them for every instance.
     */
    public static long maxSize;
    public static long trimTarget;
    public final Context context;

    public TileCacheManager(Context context) {
        this.context = context;
    }

    /**
     * Sets the shared limits before startSizeScan, because saveTile compares totals against
     * maxSize.
     */
    public TileCacheManager(Context context, long maxSize, long trimTarget) {
        this.context = context;
        TileCacheManager.maxSize = maxSize;
        TileCacheManager.trimTarget = trimTarget;
        startSizeScan();
    }

    @Override
    public void onProgress(int percent) {
        AddressNormalizer.postErrorMessage(context, percent);
    }

    /**
     * Takes the instance lock and then the class lock; the class lock is what guards currentSize
     * across instances. A thread starts only from 0, and currentSize goes to -1 first so later
     * calls start no second thread. Priority 1 is Java's lowest thread priority.
     */
    public synchronized void startSizeScan() {
        synchronized (TileCacheManager.class) {
            if (currentSize == 0) {
                File cacheDir = org.osmdroid.tileprovider.modules.do_.f(context);
                if (cacheDir != null) {
                    currentSize = -1;
                    Thread scanner = new LogWriterThread(cacheDir);
                    scanner.setPriority(1);
                    scanner.start();
                }
            }
        }
    }

    /**
     * Runs startSizeScan first; if do_.f gives null, the tile is dropped without error.
     */
    public void saveTile(int type, AbstractTileSource mapTileSourceBase, TileIndex tileIndex, byte[] tileData) {
        startSizeScan();
        File cacheDir = org.osmdroid.tileprovider.modules.do_.f(context);
        if (cacheDir == null) {
            return;
        }
        // The file path is the source's key for this type and index plus .tile; the key may
        // include subdirectories, which are created below.
        File file = new File(cacheDir, mapTileSourceBase.buildTileKey(type, tileIndex) + ".tile");
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            // When mkdirs fails, the method waits 500 ms and continues only if the directory
            // exists by then; otherwise the tile is not saved and nothing is reported.
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                // Another writer may be creating the directory; give it a moment
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e6) {
                }
                if (!parentFile.exists()) {
                    return;
                }
            }
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(file.getPath());
                fout.write(tileData);
                // Length is counted only after the write succeeds. With currentSize 900, maxSize
                // 1000 and a 150-byte tile, the total is 1050, so currentSize becomes -1 and
                // TileWriterCutCacheThread gets the directory and 1050.
                long len = (long) tileData.length;
                synchronized (TileCacheManager.class) {
                    long size = currentSize;
                    if (size >= 0) {
                        long newSize = size + len;
                        currentSize = newSize;
                        if (newSize > maxSize) {
                            currentSize = -1;
                            new TileWriterCutCacheThread(cacheDir, newSize).start();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed write deletes the partial file and leaves currentSize unchanged.
                file.delete();
            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Reads the meta-data of the ServiceDiscovery component and treats each key whose value is the
     * ServiceRegistrar class name as a registrar entry. It returns the combined services of the
     * registrars it can instantiate, in priority order.
     */
    public ArrayList getServices() {
        Log.i("AGC_Registrar", "getServices");
        ArrayList<String> differentRegistrars = new ArrayList<String>();
        Context context = this.context;
        BaseBundle metaDataOfRegistry = null;

        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager != null) {
            try {
                ServiceInfo serviceInfo = pkgManager.getServiceInfo(new ComponentName(context, ServiceDiscovery.class), PackageManager.GET_META_DATA);
                if (serviceInfo != null) {
                    metaDataOfRegistry = serviceInfo.metaData;
                } else {
                    Log.e("AGC_Registrar", "Can not found ServiceDiscovery service.");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AGC_Registrar", "get ServiceDiscovery exception." + e.getLocalizedMessage());
            }
        }
        if (metaDataOfRegistry != null) {
            HashMap<String, Integer> registrarConfigs = new HashMap<String, Integer>(10);
            for (String registrarConfig : metaDataOfRegistry.keySet()) {
                if ("com.huawei.agconnect.core.ServiceRegistrar".equals(metaDataOfRegistry.getString(registrarConfig))) {
                    // A key of the form name:priority parses the priority, and a bare name gets
                    // 1000. A key with more colons is logged and ignored, and so is a non-numeric
                    // priority. A repeated name overwrites its earlier priority in the map.
                    String[] registrarContent = registrarConfig.split(":");
                    if (registrarContent.length == 2) {
                        try {
                            registrarConfigs.put(registrarContent[0], Integer.valueOf(registrarContent[1]));
                        } catch (NumberFormatException e) {
                            Log.e("AGC_Registrar", "registrar configuration format error:" + e.getMessage());
                        }
                    } else if (registrarContent.length == 1) {
                        registrarConfigs.put(registrarContent[0], 1000);
                    } else {
                        Log.e("AGC_Registrar", "registrar configuration error, " + registrarConfig);
                    }
                }
            }
            ArrayList<Map.Entry<String, Integer>> tempEntries = new ArrayList<Map.Entry<String, Integer>>(registrarConfigs.entrySet());
            // Ascending by value, so an entry a.B:50 comes before a bare c.D, which has 1000.
            Collections.sort(tempEntries, new OrderComparator());

            for (Map.Entry<String, Integer> tempRegistrar : tempEntries) {
                differentRegistrars.add(tempRegistrar.getKey());
            }
        }
        ArrayList<Object> registrars = new ArrayList<Object>();
        for (String differentRegistrar : differentRegistrars) {
            com.huawei.agconnect.core.ServiceRegistrar registrar = null;
            try {
                Class<?> regClass = Class.forName(differentRegistrar);
                // Only com.huawei.agconnect.core.ServiceRegistrar subclasses with an accessible no-arg constructor are
                // created. Other failures are logged and skipped.
                if (com.huawei.agconnect.core.ServiceRegistrar.class.isAssignableFrom(regClass)) {
                    registrar = (com.huawei.agconnect.core.ServiceRegistrar) Class.forName(differentRegistrar).newInstance();
                } else {
                    Log.e("AGC_Registrar", regClass + " must extends from com.huawei.agconnect.core.ServiceRegistrar.");
                }
            } catch (ClassNotFoundException e) {
                Log.e("AGC_Registrar", "Can not found service class, " + e.getMessage());
            } catch (InstantiationException e) {
                Log.e("AGC_Registrar", "instantiate service class exception " + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Log.e("AGC_Registrar", "instantiate service class exception " + e.getLocalizedMessage());
            }
            // Each registrar is initialized before its services are requested; a null list adds
            // nothing.
            if (registrar != null) {
                registrar.initialize(context);
                List services = registrar.getServices(context);
                if (services != null) {
                    registrars.addAll(services);
                }
            }
        }
        Log.i("AGC_Registrar", "services:" + registrars.size());
        return registrars;
    }

    /**
     * Several threads may share the same list and accumulator. Each takes the last File under the
     * list lock, measures it while holding no lock, and adds positive sizes under the accumulator
     * lock. It returns once the list is empty.
     */
    public static void computeSizeTask(List list, SizeAccumulator sizeAccumulator) {
        File file;
        while (true) {
            synchronized (list) {
                int size2 = list.size();
                if (size2 <= 0) {
                    return;
                }
                file = (File) list.remove(size2 - 1);
            }
            long fileSize = computeDirSize(file, 0);
            if (fileSize > 0) {
                synchronized (sizeAccumulator) {
                    sizeAccumulator.total += fileSize;
                }
            }
        }
    }

    public static long computeDirSize(File cacheDir, int depth) {
        // Depths 0 to 10 are measured and anything deeper counts as 0, which bounds the recursion.
        if (depth > 10) {
            return 0L;
        }
        long totalSize = 0;
        File[] fileList = cacheDir.listFiles();
        if (fileList != null) {
            depth++;
            for (File child : fileList) {
                if (child.isFile()) {
                    totalSize += child.length();
                }
                if (child.isDirectory()) {
                    // Only descend into real subdirectories, not links pointing elsewhere
                    try {
                        // A child counts only when its canonical parent path equals this
                        // directory's canonical path; an IOException skips that child.
                        String parentPath = child.getCanonicalFile().getParent();
                        String curPath = cacheDir.getCanonicalPath();
                        if (curPath.equals(parentPath)) {
                            totalSize += computeDirSize(child, depth);
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
        return totalSize;
    }

    /**
     * Locks on the given File object, so only callers passing that same instance are serialized.
     * Files are deleted oldest first until totalSize is at or below trimTarget. For example, a
     * total of 1200, a target of 800 and three 300-byte files stop after two deletions, at 600.
     */
    public static void trimToSize(File cacheDir, long totalSize) {
        synchronized (cacheDir) {
            LongSparseArray filesMap = new LongSparseArray();
            collectFiles(cacheDir, filesMap);
            int count = filesMap.size();
            int index = 0;
            while (index < count && totalSize > trimTarget) {
                File oldestFile = (File) filesMap.valueAt(index);
                long length = oldestFile.length();
                // A failed delete is retried once. The length is subtracted only once the file is
                // gone, so files that cannot be deleted stay counted.
                boolean zDelete = oldestFile.delete();
                if (!zDelete) {
                    zDelete = oldestFile.delete();
                }
                if (zDelete || !oldestFile.exists()) {
                    totalSize -= length;
                }
                index++;
            }
            // Writes the trimmed total into currentSize, making it non-negative again so saveTile
            // resumes counting.
            currentSize = totalSize;
        }
    }

    /**
     * Deletes children first and stops at the first child that fails; deleting the directory then
     * fails if anything remains. Returns true when the path was deleted or no longer exists, and
     * false on any Throwable.
     */
    public static boolean deleteRecursively(File directory) {
        try {
            if (directory.isDirectory()) {
                String[] children = directory.list();
                if (children != null) {
                    for (String child : children) {
                        if (!deleteRecursively(new File(directory, child)))
                            break;
                    }
                }
            }
            boolean deleted = directory.delete();
            if (!deleted) {
                deleted = directory.delete();
            }
            return deleted || !directory.exists();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * LongSparseArray keeps its keys sorted, so keying by lastModified lets trimToSize walk files
     * oldest first. Equal timestamps move to the next free key; two files at 5000 land at 5000 and
     * 5001, so neither is lost. Subdirectories are walked with no depth limit.
     */
    public static void collectFiles(File directory, LongSparseArray accumulator) {
        File[] entries = directory.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile()) {
                    long key = entry.lastModified();
                    while (accumulator.containsKey(key)) {
                        key++;
                    }
                    accumulator.put(key, entry);
                }
                if (entry.isDirectory()) {
                    collectFiles(entry, accumulator);
                }
            }
        }
    }
}
