/*
 * Describes a node that reports its own key and its parent's key and takes a list of children of
 * type N.
 */
package cn.selratra.tool.core.obj.collect;

import java.util.List;

public interface TreeNode<K, N> {


    K getParentKey();

    K getKey();

    void setChildren(List<N> nodes);

}
