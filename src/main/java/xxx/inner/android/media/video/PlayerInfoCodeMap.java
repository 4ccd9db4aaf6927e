/*
 * Fills a table, indexed by each player info code's ordinal, with the fixed numbers 1 to 11 for
 * eleven chosen codes, so that a switch can branch on an int. Any code not listed keeps the array
 * default of 0, which matches none of these numbers.
 */
package xxx.inner.android.media.video;

import kotlin.Metadata;

import com.aliyun.player.bean.InfoCode;

@Metadata(mv = {1, 1, 16})
public final class PlayerInfoCodeMap {
    // Maps each player info code to its case index in a switch.
    public static final int[] $SwitchMap$com$aliyun$player$bean$InfoCode = new int[InfoCode.values().length];

    static {
        // Indexing by ordinal stays in range because the array length equals the count of InfoCode
        // values; AutoPlayStart's slot, for example, holds 1.
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.AutoPlayStart.ordinal()] = 1;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.BufferedPosition.ordinal()] = 2;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.CurrentPosition.ordinal()] = 3;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.LoopingStart.ordinal()] = 4;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.LowMemory.ordinal()] = 5;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.NetworkRetry.ordinal()] = 6;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.AudioCodecNotSupport.ordinal()] = 7;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.AudioDecoderDeviceError.ordinal()] = 8;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.VideoCodecNotSupport.ordinal()] = 9;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.VideoDecoderDeviceError.ordinal()] = 10;
        $SwitchMap$com$aliyun$player$bean$InfoCode[InfoCode.VideoRenderInitError.ordinal()] = 11;
    }
}
