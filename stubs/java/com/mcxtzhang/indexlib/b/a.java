// Stand-in for SuspensionIndexBar (mcxtzhang, not served by any registry): ISuspensionInterface under its obfuscated name, an item that tells the title of its group.
package com.mcxtzhang.indexlib.b;

public interface a {
    String getSuspensionTag();
}
