/*
 * Recursively walks a file or directory, passes each regular file to the parser and collects the
 * non-null results into one shared list. getDataObservable wraps a walk in an RxJava Observable.
 * It emits that same list while it grows, when over 100 ms have passed since the last emission,
 * then once more at the end before completing. startWalk runs the same walk synchronously with no
 * emissions. Both clear the list first, so only the latest walk's results are kept, and
 * getDataList returns the field itself.
 */
package net.beltatec.status;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 递归遍历本地文件夹下的所有文件，转化为目标数据集合
 */
@Metadata(
      k = 1, mv = {1, 1, 15}, bv = {1, 0, 3},
      d1 = "", d2 = {
      "Lnet/beltatec/utils/DirWalker;",
      "T", "", "dir", "Ljava/io/File;", "parser", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "file",
      "maxDepth", "", "(Ljava/io/File;Lkotlin/jvm/functions/Function1;I)V", "dataList", "Ljava/util/ArrayList;",
      "Lkotlin/collections/ArrayList;", "getDataList", "()Ljava/util/ArrayList;", "lastNotify", "", "walk", "", "depth",
      "emitter", "Lio/reactivex/ObservableEmitter;", "", "Lio/reactivex/Observable;", "appnew_qq2Release"
})
public final class DirWalker<T> {
      private final File dir;
      private final Function1<File, T> parser;
      // Not final because each subscription to getDataObservable overwrites it with that method's
      // argument.
      private       int           maxDepth;
      // Time in ms of the last progress emission; it starts at 0 and is kept across walks, so the
      // first result of the first walk is emitted at once.
      private      long          lastNotify;
      // Reused across walks; every emission hands subscribers this same mutable instance, so later
      // additions show up in lists already received.
      @org.jetbrains.annotations.NotNull
      private final ArrayList<T> dataList;
      
      /**
       * 设置递归遍历集合转换器
       * @param dir
       * @param parser
       * @param maxDepth 最高递归深度
       */
      public DirWalker(
              @org.jetbrains.annotations.NotNull
              File dir
                , @org.jetbrains.annotations.NotNull
                                       Function1<? super File, ? extends T> parser,
                       int                       maxDepth) {
            Intrinsics.checkParameterIsNotNull(dir, "dir");
            Intrinsics.checkParameterIsNotNull(parser, "parser");
            this.dir = dir;
            // The cast narrows the wildcard type; the parser is only invoked with files, and its
            // result is stored as T.
            this.parser = ((Function1<File, T>) parser);
            this.maxDepth = maxDepth;
            this.dataList = new ArrayList<T>();
      }
      
      // Static accessor that takes the walker as an explicit argument.
      public static final File getDir(DirWalker receiver) {
            return receiver.dir;
      }
      
      // The root is visited at depth 1; a file at any visited depth is parsed, but a directory at
      // depth >= maxDepth is not listed. With maxDepth 2, the root (1) is listed, its files (2)
      // are parsed and its subdirectories (2) are skipped; with maxDepth 1, a root directory
      // yields nothing.
      private final void walk(File dir, int depth, ObservableEmitter<List<T>> emitter) {
            T                        it;
            if (dir.isFile()) {
                  it = parser.invoke(dir);
                  if (it != null) {
                        dataList.add(it);
                        // Throttle: only more than 100 ms after the last emission, so a burst of
                        // files produces few onNext calls.
                        if (System.currentTimeMillis() - this.lastNotify > 100L) {
                              this.lastNotify = System.currentTimeMillis();
                              // emitter is null when the walk comes from startWalk.
                              if (emitter != null) {
                              emitter.onNext(dataList);
                        }
                  }
                  } else {
                        return;
                  }
            } else {
                  // Paths that are neither a file nor a directory, such as a missing path, are
                  // ignored.
                  if (dir.isDirectory()) {
                        try {
                              if (depth >= maxDepth){
                                    return;
                              }
                              // Any exception here is swallowed and ends the loop over this
                              // directory's remaining entries; that includes looping over a null
                              // array from listFiles, or a parser failure in a deeper call.
                              File[] files = dir.listFiles();
                              for (File f:files) {
                                    Intrinsics.checkExpressionValueIsNotNull(f, "");
                                    walk(f, depth + 1, emitter);
                              }
                        } catch (Exception e) {
                        }
                  }
            }
      }
      
      @org.jetbrains.annotations.NotNull
      public final Observable<List<T>> getDataObservable(final int maxDepth) {
            // Each subscription resets maxDepth and the list and walks again from the root on the
            // subscribing thread.
            Observable<List<T>> observable = Observable.create(new ObservableOnSubscribe() {
                  @Override
                  public final void subscribe(@org.jetbrains.annotations.NotNull
                                      ObservableEmitter emitter) {
                        Intrinsics.checkParameterIsNotNull(emitter, "");
                        DirWalker.this.maxDepth = maxDepth;
                        dataList.clear();
                        walk(dir, 1, emitter);
                        // The final emission delivers the complete list even when the throttle
                        // skipped the last additions.
                        emitter.onNext(getDataList());
                        emitter.onComplete();
                  }
            });
            Intrinsics.checkExpressionValueIsNotNull(observable, "io.reactivex.Observable.\u2026it.onComplete()\n        }");
            return observable;
      }
      
      @org.jetbrains.annotations.NotNull
      public final ArrayList<T> getDataList() {
            return this.dataList;
      }
      
      // Blocks the caller, uses the maxDepth from the constructor or the last subscription, and
      // leaves the results in getDataList.
      public final void startWalk() {
            dataList.clear();
            walk(dir, 1, null);
      }
}
