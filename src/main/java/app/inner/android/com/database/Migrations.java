package app.inner.android.com.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006¨\u0006\u0007"}, d2 = {"Lxxx/inner/android/com/database/Migrations;", "", "()V", "V1_2", "Landroidx/room/migration/Migration;", "getV1_2", "()Landroidx/room/migration/Migration;", "com-database_release"})
public final class Migrations {
    @org.jetbrains.annotations.NotNull()
    private static final androidx.room.migration.Migration V1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE users RENAME TO User");
            database.execSQL("ALTER TABLE User ADD COLUMN calling_code TEXT NOT NULL DEFAULT ''");
        }
    };
    @org.jetbrains.annotations.NotNull()
    public static final app.inner.android.com.database.Migrations INSTANCE = new Migrations();
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.room.migration.Migration getV1_2() {
        return V1_2;
    }
    
    private Migrations() {
        super();
    }
}
