package net.beltatec.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Metadata;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\b\bg\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003H'J\b\u0010\u0005\u001a\u00020\u0006H'J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\bH'J \u0010\u0007\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\n2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\bH'J\u0010\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u0004H'J\"\u0010\u000f\u001a\u0004\u0018\u00010\u00042\u0006\u0010\f\u001a\u00020\n2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\bH'J(\u0010\u0010\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\n2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\b2\u0006\u0010\u0011\u001a\u00020\nH'\u00a8\u0006\u0012", d2 = {"Lnet/beltatec/db/PrefDao;", "", "all", "", "Lnet/beltatec/db/PrefEntity;", "clear", "", "delete", "", "packageName", "", "uid", "key", "insert", "entity", "selectOne", "update", "content", "appnew_qq2Release"})
@Dao
public interface PrefDao {

    @Query("SELECT * FROM remote_prefs")
    @Nullable
    List<PrefEntity> all();

    @Query("select * from remote_prefs where `key`=:key and  package_name=:packageName and  user_id=:uid ")
    @Nullable
    PrefEntity selectOne(@NotNull String key, @NotNull String packageName, int uid);

    @Query("update remote_prefs set content=:content where `key`=:key and  package_name=:packageName and  user_id=:uid ")
    int update(@NotNull String key, @NotNull String packageName, int uid, @NotNull String content);

    @Query("delete from remote_prefs where `key`=:key and  package_name=:packageName and  user_id=:uid ")
    int delete(@NotNull String key, @NotNull String packageName, int uid);

    @Query("delete from remote_prefs where package_name=:packageName and  user_id=:uid ")
    int delete(@NotNull String packageName, int uid);

    @Query("DELETE FROM remote_prefs")
    void clear();

    @Insert
    void insert(@NotNull PrefEntity entity);
}
