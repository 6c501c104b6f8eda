package net.beltatec.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b'\u0018\0 \u00052\u00020\u0001:\u0001\u0005B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H&\u00a8\u0006\u0006", d2 = {"Lnet/beltatec/db/Db;", "Landroidx/room/RoomDatabase;", "()V", "prefDao", "Lnet/beltatec/db/PrefDao;", "Companion", "appnew_qq2Release"})
@Database(entities = {PrefEntity.class}, version = 1, exportSchema = false)
public abstract class Db extends RoomDatabase {
    private static final String DB_NAME = "beltatec.db";
    private static volatile Db instance;

    public static final InstanceProvider companion = new InstanceProvider(null);

    public static final void setInstance(Db db) {
        Db.instance = db;
    }

    public static final Db getInstance() {
        return instance;
    }

    @NotNull
    public abstract PrefDao getPrefDao();


    @Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tH\u0002J\u000e\u0010\n\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lnet/beltatec/db/Db$Companion;", "", "()V", "DB_NAME", "", "instance", "Lnet/beltatec/db/Db;", "create", "context", "Landroid/content/Context;", "getInstance", "appnew_qq2Release"})
    public static final class InstanceProvider {
        private InstanceProvider() {
        }

        public InstanceProvider(DefaultConstructorMarker marker) {
            this();
        }

        private final Db buildDatabase(Context context) {
            RoomDatabase db = Room.databaseBuilder(context, Db.class, DB_NAME).build();
            Intrinsics.checkExpressionValueIsNotNull(db, "Room.databaseBuilder(\n  \u2026         DB_NAME).build()");
            return (Db) db;
        }

        @NotNull
        public final synchronized Db getInstance(@NotNull Context context) {
            Db dbInstance;
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (Db.getInstance() == null) {

                Db.setInstance(buildDatabase(context));

                dbInstance = Db.getInstance();
                if (dbInstance != null) {
                    return dbInstance;
                }
            } else {
                dbInstance = Db.getInstance();
                if (dbInstance != null) {
                    return dbInstance;
                }
            }
            Intrinsics.throwNpe();
            return dbInstance;
        }
    }
}
