// Stand-in for SuspensionIndexBar (mcxtzhang, not served by any registry): ISuspensionInterface, an item that tells the title of its group.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    String getSuspensionTag();
}
