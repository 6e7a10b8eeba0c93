/*
 * Fixed-capacity stack backed by an array, where top is the index of the newest element and -1
 * means empty. push and pop throw when the stack is full or empty rather than growing or returning
 * null.
 */
package com.example.yuxinhua.adproject.ui;

public class Stack {
    private int top;
    private Object[] objects;

    public Stack(int capacity) throws Exception {
        //记录栈顶位置
        top = -1;
        // A capacity of 0 is allowed; every push on it throws at once.
        if (capacity >= 0) {
            this.objects = new Object[capacity];
        } else {
            throw new Exception("Illegal capacity" + capacity);
        }
    }

    public void push(Object object) throws Exception {
        // With capacity 2, two pushes leave top at 1, and a third throws because 1 >= 2 - 1.
        if (top >= objects.length - 1) {
            throw new Exception("data.txt is full");
        } else {
            top++;
            objects[top] = object;
        }
    }

    public Object pop() throws Exception {
        Object o = null;
        if (top == -1) {
            throw new Exception("data.txt is empty");
        } else {
            o = objects[top];
            top--;
        }
        return o;
    }

    public void dispaly() {
        System.out.print("bottom -> top: | ");
        // Prints slots 0 to top, oldest first.
        for (int i = 0; i <= top; i++) {
            System.out.print(objects[i] + " | ");
        }
        //换行
        System.out.print("\n");

    }
}
