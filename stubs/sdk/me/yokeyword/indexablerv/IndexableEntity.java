/*
 * Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv), which no
 * registry serves: an item of an IndexableLayout, filed under the first letter of its index field.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the item is filed and sorted by; its first letter (A-Z) is its index, else "#". */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
