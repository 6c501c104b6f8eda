package net.beltatec.status;

import e.a.ab;
import e.a.ad;
import e.a.ae;

import f.ac;
import f.l.a.b_2;
import f.l.b.ai;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 递归遍历本地文件夹下的所有文件，转化为目标数据集合
 */
@ac(
      a = 1, b = {1, 1, 15}, c = {1, 0, 3},
      d = "", e = {
      "Lnet/beltatec/utils/DirWalker;",
      "T", "", "dir", "Ljava/io/File;", "parser", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "file",
      "maxDepth", "", "(Ljava/io/File;Lkotlin/jvm/functions/Function1;I)V", "dataList", "Ljava/util/ArrayList;",
      "Lkotlin/collections/ArrayList;", "getDataList", "()Ljava/util/ArrayList;", "lastNotify", "", "walk", "", "depth",
      "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lio/reactivex/Observable;", "appnew_qq2Release"
})
public final class DirWalker<T> {
      private final File dir;
      private final b_2<File, T> parser;
      private       int           maxDepth;
      private      long          lastNotify;
      @org.c.a.d_2
      private final ArrayList<T> dataList;
      
      /**
       * 设置递归遍历集合转换器
       * @param dir
       * @param parser
       * @param maxDepth 最高递归深度
       */
      public DirWalker(
              @org.c.a.d_2
              File dir
                , @org.c.a.d_2
                                       b_2<? super File, ? extends T> parser,
                       int                       maxDepth) {
            ai.f(dir, "dir");
            ai.f(parser, "parser");
            this.dir = dir;
            this.parser = ((b_2<File, T>) parser);
            this.maxDepth = maxDepth;
            this.dataList = new ArrayList<T>();
      }
      
      public static final File getDir(DirWalker receiver) {
            return receiver.dir;
      }
      
      private final void walk(File dir, int depth, ad<List<T>> emitter) {
            T                        it;
            if (dir.isFile()) {
                  it = parser.invoke(dir);
                  if (it != null) {
                        dataList.add(it);
                        if (System.currentTimeMillis() - this.lastNotify > 100L) {
                              this.lastNotify = System.currentTimeMillis();
                              if (emitter != null) {
                              emitter.onNext(dataList);
                        }
                  }
                  } else {
                        return;
                  }
            } else {
                  if (dir.isDirectory()) {
                        try {
                              if (depth >= maxDepth){
                                    return;
                              }
                              File[] files = dir.listFiles();
                              for (File f:files) {
                                    ai.b(f, "");
                                    walk(f, depth + 1, emitter);
                              }
                        } catch (Exception e) {
                        }
                  }
            }
      }
      
      @org.c.a.d_2
      public final ab<List<T>> getDataObservable(final int maxDepth) {
            ab<List<T>> observable = ab.a(new ae() {
                  @Override
                  public final void a(@org.c.a.d_2
                                      ad emitter) {
                        ai.f(emitter, "");
                        walk(dir, 1, emitter);
                        emitter.onNext(getDataList());
                        emitter.onComplete();
                  }
            });
            ai.b(observable, "io.reactivex.Observable.\u2026it.onComplete()\n        }");
            return observable;
      }
      
      @org.c.a.d_2
      public final ArrayList<T> getDataList() {
            return this.dataList;
      }
      
      public final void startWalk() {
            walk(dir, 1, null);
      }
}
