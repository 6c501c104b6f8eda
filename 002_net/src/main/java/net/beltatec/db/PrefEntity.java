/*
 * Room maps each instance to a row of remote_prefs. It reaches the private fields through the
 * getters and setters, so every field keeps a matching pair.
 */
package net.beltatec.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One value a plugin stored under a key for a package and user (table remote_prefs). */
@Entity(tableName = "remote_prefs")
public class PrefEntity {
    /**
     * An id of 0 on insert makes Room assign the next one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String key;
    @ColumnInfo(name = "package_name")
    private String packageName;
    /**
     * Stored as the user_id column although the field and its accessors say uid.
     */
    @ColumnInfo(name = "user_id")
    private int uid;
    /**
     * An entity created without setContent stores an empty string rather than null.
     */
    @NonNull
    private String content = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    @NonNull
    public String getContent() { return content; }
    public void setContent(@NonNull String content) { this.content = content; }
}
