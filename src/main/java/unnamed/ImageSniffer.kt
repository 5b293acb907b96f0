/*
 * Detects an image format from a stream's first bytes and converts a Google sign-in account into a
 * React Native map. detectFormat reads a header of the configured size, restoring the stream
 * position when mark is supported. It then tests signatures in a fixed order, so the first match
 * wins. An SVG match becomes UNKNOWN unless the config allows SVG.
 */
package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.InputStream

object ImageSniffer {

  /**
   * Exposed to Java callers as the static field ImageSniffer.LOCK rather than through a getter.
   */
  @JvmField
  val LOCK = Any()

  /**
   * 通过文件头识别图片格式
   * @param inputStream 图片输入流
   * @return 图片格式，如果无法识别返回UNKNOWN
   */
  fun detectFormat(inputStream: InputStream): ImageTypeResult {
    val config = SniffHeaderConfig.DEFAULT.value
    // Bytes past dataLength stay zero, so each check below first requires enough bytes read.
    val headerBytes = ByteArray(config.headerSize)
    // With mark support the stream is reset afterwards, so reading can restart from the first
    // byte; otherwise the header bytes are consumed.
    val dataLength = if (inputStream.markSupported()) {
      try {
        inputStream.mark(config.headerSize)
        inputStream.readHeader(headerBytes, config.headerSize)
      } finally {
        inputStream.reset()
      }
    } else {
      inputStream.readHeader(headerBytes, config.headerSize)
    }

    // Branches are tried top to bottom; a RIFF/WEBP header with an unrecognised chunk ends as
    // UNKNOWN without trying later formats.
    val format = when {
      // WebP families (RIFF container)
      dataLength >= 20 && WebpHeader.matchesAt(0, headerBytes, WebpHeader.RIFF) && WebpHeader.matchesAt(8, headerBytes, WebpHeader.WEBP) -> {
        check(dataLength >= 20 && WebpHeader.matchesAt(0, headerBytes, WebpHeader.RIFF) && WebpHeader.matchesAt(8, headerBytes, WebpHeader.WEBP))
        when {
          WebpHeader.matchesAt(12, headerBytes, WebpHeader.VP8L) -> ImageFormat.WEBP_LOSSLESS
          WebpHeader.matchesAt(12, headerBytes, WebpHeader.VP8) -> ImageFormat.WEBP_LOSSY
          // The VP8X flags live in byte 20, so at least 21 bytes are needed.
          dataLength >= 21 && WebpHeader.matchesAt(12, headerBytes, WebpHeader.VP8X) -> {
            // VP8X extended
            val vp8xHeader = WebpHeader.matchesAt(12, headerBytes, WebpHeader.VP8X)
            // Bit 0x02 marks animation and 0x10 alpha; animation wins when both are set, e.g.
            // flags 0x12 gives WEBP_ANIMATED.
            val isAnimation = (headerBytes[20].toInt() and 0x02) == 0x02
            val hasAlpha = (headerBytes[20].toInt() and 0x10) == 0x10
            when {
              vp8xHeader && isAnimation -> ImageFormat.WEBP_ANIMATED
              vp8xHeader && hasAlpha -> ImageFormat.WEBP_EXTENDED_ALPHA
              else -> ImageFormat.WEBP_EXTENDED
            }
          }

          else -> ImageTypeResult.UNKNOWN
        }
      }

      // JPEG
      dataLength >= 3 && headerBytes.startsWith(0, ImageMagicBytes.JPEG) -> ImageFormat.JPEG

      // PNG
      dataLength >= 8 && headerBytes.startsWith(0, ImageMagicBytes.PNG) -> ImageFormat.PNG

      // GIF
      dataLength >= 6 && (
        headerBytes.startsWith(ImageMagicBytes.GIF87A) || headerBytes.startsWith(ImageMagicBytes.GIF89A)
        ) -> ImageFormat.GIF

      // BMP
      dataLength >= ImageMagicBytes.BMP.size && headerBytes.startsWith(0, ImageMagicBytes.BMP) -> ImageFormat.BMP

      // ICO
      dataLength >= ImageMagicBytes.ICO.size && headerBytes.startsWith(0, ImageMagicBytes.ICO) -> ImageFormat.ICO

      // AVIF/HEIF family (ISO BMFF)
      dataLength >= 12 && headerBytes.isAvifHeader() -> ImageFormat.AVIF

      // HEIF is tried only after AVIF fails, so a header matching both is reported as AVIF; its
      // helper reads only byte 3 as the box size.
      dataLength >= 12 && headerBytes.isHeicHeader() -> ImageFormat.HEIF


      // SVG (plain text XML)
      dataLength >= 4 &&
        headerBytes.startsWith(ImageMagicBytes.SVG) -> ImageFormat.SVG

      // TIFF
      dataLength >= ImageMagicBytes.TIFF_MIN_SIZE &&
        (headerBytes.startsWith(ImageMagicBytes.TIFF_II) ||
          headerBytes.startsWith(ImageMagicBytes.TIFF_MM)) -> ImageFormat.TIFF

      else -> ImageTypeResult.UNKNOWN
    }

    // 字节头成功识别后，避免 SVG 在未允许的情况下返回
    if (format == ImageFormat.SVG && !config.allowSvg) {
      // Only SVG is filtered by config; every other format is returned as detected.
      return ImageTypeResult.UNKNOWN
    }

    return format
  }

  // Big-endian box size in bytes 0..3, then the ftyp marker and the AVIF brand
  private fun ByteArray.isAvifHeader(): Boolean {
    // The four bytes form an unsigned big-endian size, e.g. 00 00 00 1C gives 28; under four bytes
    // yields -1, which fails.
    val boxSize = if (size < 4) {
      -1
    } else {
      ((this[0].toInt() and 0xff) shl 24) or ((this[1].toInt() and 0xff) shl 16) or
        ((this[2].toInt() and 0xff) shl 8) or (this[3].toInt() and 0xff)
    }
    return boxSize >= 8 && startsWith(4, ImageMagicBytes.AVIF_FTYP) && startsWith(8, ImageMagicBytes.AVIF_BRAND)
  }

  // Box size low byte, then the ftyp marker and any of the known HEIF brands
  private fun ByteArray.isHeicHeader(): Boolean =
    this[3] >= 8 && startsWith(4, ImageMagicBytes.HEIF_FTYP) && ImageMagicBytes.HEIF_BRANDS.any { startsWith(8, it) }

  /**
   * 将 Google 登录账号对象转换为 WritableMap 格式
   *
   * 这个方法将 GoogleSignInAccount 对象中的所有相关信息
   * （用户基本信息、认证令牌、授权范围等）转换为 React Native 可以使用的 WritableMap 格式。
   *
   * @param account Google 登录账号对象，包含用户的认证信息
   * @return WritableMap 格式的账号信息，可直接传递给 JavaScript 端
   */
  fun accountToWritableMap(account: GoogleSignInAccount): WritableMap {
    // photo is null when the account has no photo URL.
    val photoUrl = account.photoUrl

    // 构建用户信息 Map
    val user = Arguments.createMap().apply {
      putString("id", account.id)           // Google用户ID
      putString("name", account.displayName)         // 用户显示名称
      putString("givenName", account.givenName)    // 名字
      putString("familyName", account.familyName)   // 姓氏
      putString("email", account.email)        // 邮箱地址
      putString("photo", photoUrl?.toString()) // 头像URL
    }

    // 构建授权范围数组
    val scopesArray = Arguments.createArray().apply {
      // Each granted scope adds its URI string, in the set's iteration order.
      account.grantedScopes.forEach { scope ->
        pushString(scope.scopeUri)  // 获取范围的URI字符串
      }
    }

    // 构建最终的账号信息 Map
    return Arguments.createMap().apply {
      // The result nests the user map and scope array beside the two token strings.
      putMap("user", user)                    // 用户基本信息
      putString("idToken", account.idToken)   // ID令牌
      putString("serverAuthCode", account.serverAuthCode) // 服务器授权码
      putArray("scopes", scopesArray)         // 授权范围数组
    }
  }

}
