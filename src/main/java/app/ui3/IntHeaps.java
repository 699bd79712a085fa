/*
 * Max-heap operations on the array behind PrimitiveCollections.IntHeap. offer appends a value and
 * sifts it up. poll removes the root and keeps removing while the new root still equals it, each
 * time moving the last element to the root and sifting it down. Equal copies of the maximum always
 * rise to the root, so one poll drains every copy of the top value.
 */
package app.ui3;

public abstract class IntHeaps {
  /**
   * 从优先级队列中移除顶部元素（连同与之相等的重复元素）并确保队列的堆性质。
   * <p>
   * 此方法返回优先级队列中的顶部元素，并执行必要的重新排序操作，以维持堆的堆序性质。
   * </p>
   *
   * @param intHeap 要从中提取元素的优先级队列
   * @return 提取的顶部元素
   */
  public static final int poll(PrimitiveCollections.IntHeap intHeap) {
    // 获取队列大小和顶部元素
    int size = intHeap.size;
    int top = intHeap.get(0);

    // 重复提取相同的顶部元素
    while (intHeap.size != 0 && intHeap.get(0) == top) {
      // 获取当前堆的大小
      int size1 = intHeap.size;

      // 如果堆为空则记录日志并返回0
      if (size1 == 0) {
        Diagnostics.AdRequest.log("IntList is empty.");
        return 0;
      }

      // 获取队列的底层数据数组
      int[] func = intHeap.data;

      // 将最后一个元素移到顶部
      int lastIndex = size1 - 1;
      // The last element fills the root slot before the heap shrinks, leaving a hole-free array to
      // sift down.
      intHeap.set(0, func[lastIndex]);

      // 减少堆的大小
      intHeap.setSize(intHeap.size - 1);

      // 更新当前堆的大小并计算半个堆的大小
      size1 = intHeap.size;
      // Only indexes below size/2 have a left child. With size 5, half is 2, and nodes 0 and 1
      // have children (1,2) and (3,4).
      int half = size1 >>> 1;

      // 堆重构的起始索引
      int index = 0;

      // 堆重构循环
      while (index < half) {
        // 获取当前索引的元素
        int current = intHeap.get(index);

        // 计算右子节点索引
        int next = index + 1;
        // For index i the children are 2i+1 (left) and 2i+2 (right).
        int rightChild = next * 2;

        // 左子节点的索引和值
        int leftChild = rightChild - 1;
        int leftValue = intHeap.get(leftChild);

        // 如果存在右子节点且右子节点值大于左子节点
        if (rightChild < size1) {
          int rightValue = intHeap.get(rightChild);
          // The larger child is swapped up; on a tie the left child is used.
          if (rightValue > leftValue) {
            // 如果右子节点值大于当前节点，则交换
            if (rightValue > current) {
              intHeap.set(index, rightValue); // 将右子节点的值上移
              intHeap.set(rightChild, current); // 当前节点值下移到右子节点
              index = rightChild; // 继续下一轮循环，重构右子树
              continue;
            }
            // 如果右子节点值不大于当前节点，结束循环
            break;
          }
        }
        if (leftValue > current) {
          // 如果左子节点值大于当前节点，则交换
          intHeap.set(index, leftValue); // 将左子节点的值上移
          intHeap.set(leftChild, current); // 当前节点值下移到左子节点
          index = leftChild; // 继续下一轮循环，重构左子树
        } else {
          // 如果左子节点值不大于当前节点，结束循环
          break;
        }
      }
    }

    // 返回提取的顶部元素
    return top;
  }

  /**
   * Inserts i unless the heap already holds it at the root or in the last slot. Copies elsewhere
   * are still added.
   */
  public static final void offer(PrimitiveCollections.IntHeap intHeap, int i) {
    // 如果堆不为空且队头或队尾的元素等于 i，则不执行任何操作
    if (
      intHeap.size != 0 &&
        (
          intHeap.get(0) == i || intHeap.get(intHeap.size - 1) == i
        )
    ) {
      return;
    }

    // 获取当前堆的大小
    int initCapacity = intHeap.size;

    // 将新元素 i 添加到堆中
    intHeap.add(i);

    // 循环遍历堆以找到新元素 i 的正确位置
    while (initCapacity > 0) {
      // 计算父节点的索引
      int parent = ((initCapacity + 1) >>> 1) - 1;

      // 获取父节点的值
      int parentValue = intHeap.get(parent);

      // 如果新元素 i 不大于父节点的值，则跳出循环
      if (i <= parentValue) {
        // Stopping on equal keeps i below an equal parent. Example: with [9,5,7], offer 8 lands at
        // index 3. Parent 1 (5) moves down, parent 0 (9) stops the loop, and the result is
        // [9,8,7,5].
        break;
      } else {
        // 否则，将父节点的值移动到当前位置
        intHeap.set(initCapacity, parentValue);
      }

      // 将当前位置更新为父节点的索引
      initCapacity = parent;
    }

    // 将新元素 i 放置在计算出的正确位置
    intHeap.set(initCapacity, i);
  }
}
