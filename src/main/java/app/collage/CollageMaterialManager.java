/*
 * Loads collage frame material groups from one of several remote hosts, caches the response for a
 * day and decodes it into two lists of GroupData: "Square" groups holding FrameBorderItem entries
 * and all other groups holding FrameBorderRes entries. loadGroups first asks HttpCacheClient
 * through shouldFetch whether a network request is due, and otherwise parses the cached text at
 * once. fetchGroups posts the request without that check. Both paths reach parseGroups, and their
 * callbacks call setChanged and notifyObservers so Observable listeners can reread the lists
 * through the copying getters.
 */
package app.collage;

import android.content.Context;

import app.config.MaterialServer;
import android.text.TextUtils;
import android.util.Base64;

import com.miribex.libcollage.frame.res.FrameBorderRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonFields;

/**
 * Only parseGroups fills the two lists, and it clears them first, so a later successful parse
 * replaces the earlier groups instead of appending to them.
 */
public class CollageMaterialManager extends Observable {
    private static CollageMaterialManager instance = null;
    /**
     * Holds GroupData built from groups whose "type" is exactly "Square"; each one carries its
     * FrameBorderItem list through setItems.
     */
    List squareGroups;
    /**
     * Set true by a parse exception or a dataError callback; nothing in this class sets it back to
     * false after construction.
     */
    boolean loadFailed;
    /**
     * Holds GroupData for each group not typed "Square"; each one carries its FrameBorderRes
     * objects through setFrames.
     */
    List frameGroups;

    public CollageMaterialManager() {
        this.squareGroups = new ArrayList<>();
        this.frameGroups = new ArrayList<>();
        this.loadFailed = false;
    }

    /**
     * Creates the shared instance lazily and checks again inside the class lock, so two threads
     * racing on the first call end with one stored instance.
     */
    public static CollageMaterialManager getInstance() {

        if (instance == null) {
            synchronized(CollageMaterialManager.class) {
                if (instance == null) {
                    instance = new CollageMaterialManager();
                }
            }
        }

        return instance;
    }

    /**
     * Picks one of five hosts uniformly at random: nextInt(5) returns 0 to 4, so a draw of 3
     * yields the s4 host. The tasks then pass the result through MaterialServer.url.
     */
    final String pickServerUrl() {
        List servers = new ArrayList<>();
        servers.add("https://s1.material-host.example");
        servers.add("https://s2.material-host.example");
        servers.add("https://s3.material-host.example");
        servers.add("https://s4.material-host.example");
        servers.add("https://s5.material-host.example");
        int index;
        return ((index = (new Random()).nextInt(servers.size())) >= servers.size() ? (String)servers.get(0) : (String)servers.get(index));
    }

    /**
     * Expects text shaped like {"status":200,"data":"<5 chars><Base64 JSON array>"}. Empty text,
     * another status, empty data, data under 6 characters or an empty decoded array returns early
     * and leaves both lists as they were; a JSON or cast error lands in the catch.
     */
    final void parseGroups(String response, Context context) {
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {

            JSONObject root;
            if ((root = new JSONObject(response)).getInt("status") != 200) {
                return;
            }
            response = root.getString("data");
            if (TextUtils.isEmpty(response)) {
                return;
            }
            // Data of length 6 leaves one character to decode after the prefix; anything shorter
            // would leave nothing.
            if (response.length() < 6) {
                return;
            }

            // The payload carries a 5-character prefix before the Base64 data
            response = response.substring(5);
            // Flag 0 is Base64.DEFAULT, and the decoded bytes must form a JSON array of group
            // objects.
            response = new String(Base64.decode(response.getBytes(), 0));
            JSONArray groups;
            // n is reused below, first for each group's conf length and then as the entry loop
            // counter.
            int n =(groups = new JSONArray(response)).length();

            int i;
            if (n <= 0) {
                return;
            }
            // Clearing happens only once a non-empty array is decoded. An exception after this
            // point leaves the groups parsed so far, and the catch below sets loadFailed.
            squareGroups.clear();
            frameGroups.clear();
            for(i = 0; i < groups .length(); ++i) {
                JSONObject group = (JSONObject)groups.get(i);
                String type = JsonFields.getString(group, "type");
                String name = JsonFields.getString(group, "name");
                String icon = JsonFields.getString(group, "icon");
                JSONArray conf;
                // JSONObject.get throws when "conf" is missing, which stops all remaining groups
                // through the catch rather than skipping just this one.
                if ((conf = (JSONArray)group.get("conf")) == null) {
                    continue;
                }
                n = conf.length();
                // A group with an empty conf array is skipped and adds no GroupData.
                if (n <= 0) {
                    continue;
                }
                // Only the exact string "Square" selects this branch; a missing, empty or
                // differently cased type falls through to the frame branch.
                if (!TextUtils.isEmpty(type) && "Square".equals(type)) {
                    List items = new ArrayList<>();
                    for(n = 0; n < conf.length(); ++n) {
                        FrameBorderItem item = new FrameBorderItem(context);
                        JSONObject entry = (JSONObject)conf.get(n);
                        item.index = JsonFields.getInt(entry, "index");
                        item.visible = true;
                        JSONObject material;
                        // optJSONObject yields null when "material" is absent or not an object,
                        // and the item then keeps its default id, name and image fields.
                        if ((material = entry.optJSONObject("material")) != null) {
                            item.uniqueId = JsonFields.getString(material, "uniqid");
                            item.setName(JsonFields.getString(material, "name"));
                            item.smallImage = JsonFields.getString(material, "small_img");
                            item.resourceZip = JsonFields.getString(material, "resource_zip");
                        }

                        // Paths are loaded only when all eight border PNGs for this uniqueId
                        // already exist on disk; otherwise the item keeps null paths.
                        if (item.isDownloaded(context)) {
                            item.loadPaths(context);
                        }

                        items.add(item);
                    }

                    GroupData squareGroup;
                    (squareGroup = new GroupData()).setIcon(icon);
                    squareGroup.setName(name);

                    squareGroup.setItems(items);
                    this.squareGroups.add(squareGroup);
                } else {
                    JSONObject material;
                    List frames = new ArrayList<>();
                    for(n = 0; n < conf.length(); ++n) {
                        FrameBorderRes res = new FrameBorderRes();
                        JSONObject entry = (JSONObject)conf.get(n);
                        // The frame branch reads the same JSON keys into FrameBorderRes fields:
                        // index into scale, uniqid into folder, small_img into thumbPath and
                        // resource_zip into imagePath.
                        res.scale = JsonFields.getInt(entry, "index");
                        res.stretch = true;
                        if ((material = entry.optJSONObject("material")) != null) {
                            res.folder = JsonFields.getString(material, "uniqid");
                            res.setName(JsonFields.getString(material, "name"));
                            res.thumbPath = JsonFields.getString(material, "small_img");
                            res.imagePath = JsonFields.getString(material, "resource_zip");
                        }

                        frames.add(res);
                    }

                    GroupData frameGroup;
                    (frameGroup = new GroupData()).setIcon(icon);
                    frameGroup.setName(name);
                    frameGroup.setFrames(frames);
                    this.frameGroups.add(frameGroup);



                }
            }


        } catch (Exception e) {
            // The exception is printed and swallowed, so callers learn of the failure only through
            // loadFailed.
            e.printStackTrace();
            loadFailed = true;
        }

    }

    public List getFrameGroups() {

        // Returns a shallow copy: callers can add or remove entries without touching the manager's
        // list, but they share the GroupData objects.
        return new ArrayList(this.frameGroups);
    }

    /**
     * Runs the task on the calling thread; the request itself is asynchronous (HttpCacheClient).
     */
    public void loadGroups(Context context) {
        (new CollageMaterialManager.GroupLoadTask(this, context)).run();
    }

    public List getSquareGroups() {

        // Follows the same shallow-copy rule as getFrameGroups.
        return new ArrayList(this.squareGroups);
    }

    /**
     * Unlike loadGroups, this posts the request without checking shouldFetch or reading the cache,
     * and observers hear of the result only when the callback fires.
     */
    public void fetchGroups(Context context) {
        (new CollageMaterialManager.GroupFetchTask(this, context)).run();
    }

    /**
     * Runs one cache-aware load: it sends a network request when shouldFetch returns true, and
     * otherwise parses the cached text right away.
     */
    class GroupLoadTask implements Runnable {
        final CollageMaterialManager manager;
        final Context context;

        GroupLoadTask(CollageMaterialManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void run() {
            HttpCacheClient client;
            (client = new HttpCacheClient(this.context)).setCallback(new CollageMaterialManager.GroupLoadTask.GroupLoadCallback(this));
            JSONObject params;
            if (client.shouldFetch(this.context, "/Material_library/public/V2/CollageArt/getGroupFrames")) {
                try {
                    (params = new JSONObject()).put("statue", 2);
                    params.put("package", this.context.getPackageName());
                    params.put("ts", System.currentTimeMillis() / 1000L);
                    String server = MaterialServer.url(this.context, this.manager.pickServerUrl());
                    // The third post argument is 1 when hasLocalCopy reports a stored copy and 0
                    // otherwise.
                    if (client.hasLocalCopy(this.context, "/Material_library/public/V2/CollageArt/getGroupFrames")) {
                        client.post(server + "/Material_library/public/V2/CollageArt/getGroupFrames", params, 1);
                    } else {
                        client.post(server + "/Material_library/public/V2/CollageArt/getGroupFrames", params, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Observers are notified right after post returns, with the lists as they stood,
                // and the callback notifies them again when it runs.
                this.manager.setChanged();
                this.manager.notifyObservers();
            } else {
                // The cache branch parses on the calling thread and notifies once.
                this.manager.parseGroups(client.readCache("/Material_library/public/V2/CollageArt/getGroupFrames"), this.context);
                this.manager.setChanged();
                this.manager.notifyObservers();
            }
        }


        class GroupLoadCallback implements HttpCacheClient.HttpCacheCallback {
            final GroupLoadTask task;

            GroupLoadCallback(GroupLoadTask t) {
                this.task = t;
            }

            @Override
            public void dataError() {
                task.manager.loadFailed = true;
                task.manager.setChanged();
                task.manager.notifyObservers();
            }

            @Override
            public void jsonDown(String json) {
                // Saves the cache stamp with a lifetime of 86,400,000 ms (24 hours) before
                // parsing, so the stamp is kept even if parseGroups then fails.
                HttpCacheClient.saveCache(task.context, "/Material_library/public/V2/CollageArt/getGroupFrames", 86400000L);
                task.manager.parseGroups(json, task.context);
                task.manager.setChanged();
                task.manager.notifyObservers();
            }
        }
    }

    /**
     * Forces a network request whatever the cache state, and results arrive only through
     * GroupFetchCallback.
     */
    class GroupFetchTask implements Runnable {
        final CollageMaterialManager manager;
        final Context context;

        GroupFetchTask(CollageMaterialManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void run() {
            HttpCacheClient client;
            (client = new HttpCacheClient(this.context)).setCallback(new CollageMaterialManager.GroupFetchTask.GroupFetchCallback(this));

            try {
                JSONObject params = new JSONObject();
                // The request body holds "statue" 2, the app package name and the current time in
                // whole seconds; for example, 12345678 ms becomes 12345.
                params.put("statue", 2);
                params.put("package", this.context.getPackageName());
                params.put("ts", System.currentTimeMillis() / 1000L);
                String server = MaterialServer.url(this.context, this.manager.pickServerUrl());
                if (client.hasLocalCopy(this.context, "/Material_library/public/V2/CollageArt/getGroupFrames")) {
                    client.post(server + "/Material_library/public/V2/CollageArt/getGroupFrames", params, 1);
                } else {
                    client.post(server + "/Material_library/public/V2/CollageArt/getGroupFrames", params, 0);
                }
            } catch (Exception e) {
                // An error while building or posting the request is only printed; this path
                // neither notifies observers nor sets loadFailed.
                e.printStackTrace();
            }

        }
        /**
         * Handles results like GroupLoadCallback: an error sets loadFailed, and downloaded JSON is
         * cached, parsed and announced.
         */
        class GroupFetchCallback implements HttpCacheClient.HttpCacheCallback {
            final CollageMaterialManager.GroupFetchTask task;

            GroupFetchCallback(CollageMaterialManager.GroupFetchTask t) {
                this.task = t;
            }

            @Override
            public void dataError() {
                task.manager.loadFailed = true;
                task.manager.setChanged();
                task.manager.notifyObservers();
            }

            @Override
            public void jsonDown(String json) {
                HttpCacheClient.saveCache(task.context, "/Material_library/public/V2/CollageArt/getGroupFrames", 86400000L);
                task.manager.parseGroups(json, task.context);
                task.manager.setChanged();
                task.manager.notifyObservers();
            }
        }
    }


}
