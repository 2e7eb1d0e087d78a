/*
 * Connects row holders to whatever tracks the single expanded advice row.
 */
package unnamed;

public interface AdviceExpansionHandler {

    void onItemClick(int adapterPosition);

    int getExpandedPosition();
}
