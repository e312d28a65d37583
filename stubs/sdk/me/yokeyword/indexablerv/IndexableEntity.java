/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an entity of an indexed list. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the list sorts and indexes by; its first letter is the entity's index title. */
    String getFieldIndexBy();
}
