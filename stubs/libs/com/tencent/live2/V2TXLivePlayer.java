// Stands in for the LiteAV SDK's V2TXLivePlayer (com.tencent.live2): only its type is used.
package com.tencent.live2;

public abstract class V2TXLivePlayer {
}
