// Stand-in for the Aliyun player SDK (com.aliyun.player, not served by the registry): the player's info codes,
// only the ones the app names. No player is rebuilt here; the host plays videos with the platform's VideoView.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart, BufferedPosition, CurrentPosition, LoopingStart, LowMemory, NetworkRetry,
    AudioCodecNotSupport, AudioDecoderDeviceError, VideoCodecNotSupport, VideoDecoderDeviceError, VideoRenderInitError
}
