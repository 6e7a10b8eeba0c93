/*
 * Singly linked list in which the node created first acts as the head, and its own object is not
 * counted as an element. add walks to the tail, remove and change count positions from the node
 * after the head starting at 0, and display logs each element after the head.
 */
package com.example.yuxinhua.adproject.ui;

import android.util.Log;

public class Node {
    private Object object;
    private Node next;
    private Node head;

    public Node(Object object) {
        this.object = object;
        head = this;
    }

    public void add(Node newNode) {
        Node current = head;
        while (current.next != null) {
            current = current.next;
        }
        current.next = newNode;
    }

    /**
     * Example with head→A→B: remove(1) stops at A and links A to B's successor. An index at or
     * beyond the element count, or below 0, returns false.
     */
    public boolean remove(int index) {
        Node current = head;
        int i = 0;
        while (current.next != null) {
            if (index == i) {
                current.next = current.next.next;
                return true;
            }
            i += 1;
            current = current.next;
        }
        return false;

    }

    public void change(int index, Node element) {
        Node current = head;
        int i = 0;
        while (current.next != null) {
            // After the swap the loop carries on from the new element; later positions never match
            // the index again.
            if (index == i) {
                element.next = current.next.next;
                current.next = element;
            }
            i += 1;
            current = current.next;
        }
    }

    public void display() {
        Node current = head.next;
        while (current != null) {
            Log.i("yuxh3", "display: ------>" + current.object.toString());
            current = current.next;
        }
    }

}
