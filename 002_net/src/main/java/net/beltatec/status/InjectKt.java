package net.beltatec.status;

import f.ac;
import f.l.b.ai;
import f.l.b.bh;
import f.u.s;

@ac(
        a = 2,
        b = {1, 1, 15},
        c = {1, 0, 3},
        d = "\0\f\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\u001a$\u0010\0\u001a\u0004\u0018\u0001H\u0001\"\u0006\b\0\u0010\u0001\u0018\u00012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\u0086\b\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005",
        e = {"getObj", "T", "name", "", "(Ljava/lang/String;)Ljava/lang/Object;", "appnew_qq2Release"}
)
public final class InjectKt {
    /** Resolves an object from the root Koin scope, qualified by name unless the name is null or blank. */
    @org.c.a.e_2
    public static final <T> T getObj(@org.c.a.e_2 String name) {
        boolean unnamed = name == null || s.a((CharSequence) name);
        org.koin.a.a_2 _koin = org.koin.a.a.a_2.b().a();
        org.koin.a.h.a_2 qualifier$ = unnamed ? (org.koin.a.h.a_2) null : (org.koin.a.h.a_2) org.koin.a.h.b_2.a(name);
        f.l.a.a_2 block$ = (f.l.a.a_2) null;
        org.koin.a.j.a_2 scope$ = _koin.c();
        ai.a(4, "T?");
        return (T) scope$.a(bh.b(Object.class), qualifier$, block$);
    }

    public static Object getObj$default(String name, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = null;
        }
        return getObj(name);
    }
}
