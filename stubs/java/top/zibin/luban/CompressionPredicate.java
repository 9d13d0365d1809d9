// Stand-in for Luban's CompressionPredicate (top.zibin.luban), not served: tells which paths to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
