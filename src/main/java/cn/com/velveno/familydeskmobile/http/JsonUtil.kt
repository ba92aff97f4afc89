/*
 * Pretty-prints JSON text in one pass: formatJson copies each character into a builder, adding a
 * line break after opening brackets and commas and before closing brackets, and addIndentBlank
 * writes one tab per current depth. Existing whitespace is copied unchanged.
 */
package cn.com.velveno.familydeskmobile.http

object JsonUtil {

	/**
	 * 返回格式化JSON字符串。
	 *
	 * @param json 未格式化的JSON字符串。
	 * @return 格式化的JSON字符串。
	 */
	@JvmStatic
	fun formatJson(json: String?): String {
		var json = json
		val result = StringBuilder()

		var length: Int
		// Null or empty input returns an empty string and is never parsed.
		if (null == json || "" == json) {
			return ""
		}

		var i = 0
		length = json.length
		var number = 0
		var key: Char
		var prevKey = 0.toChar()

		// 遍历输入字符串。
		while (i < length) {
			// 1、获取当前字符。
			key = json[i]

			// 2、如果当前字符是前方括号、前花括号做如下处理：
			if (key == '[' || key == '{') {
				// （1）打印：当前字符、换行，增加缩进次数并打印缩进字符。
				result.append(key)
				result.append('\n')
				number++

				addIndentBlank(result, number)

			} else if (key == ']' || key == '}') {
				// （3）如果当前字符是后方括号、后花括号做如下处理：
				// （3.1）打印：换行和缩进字符字符串。
				result.append('\n')
				// For {"a":1} the depth goes to 1 and back to 0, giving "{", a tab-indented "a":1,
				// then "}" on its own line.
				number--
				addIndentBlank(result, number)

				// （3.2）打印：当前字符。
				result.append(key)
			} else if (key == ',') {

				result.append(key)
				// 4、如果当前字符是逗号且前一个字符不是反斜杠。逗号后面换行，并缩进，不改变缩进次数。
				if (prevKey != '\\') {
					result.append('\n')
					addIndentBlank(result, number)
				}
			} else {
				// （2）打印：当前字符。
				result.append(key)
			}
			i++
			prevKey = key

		}

		return result.toString()
	}


	/**
	 * 添加缩进制表符
	 *
	 *
	 * @param sb 目标字符串构建器
	 * @param number 个数
	 */
	private fun addIndentBlank(sb: StringBuilder, number: Int) {
		// A zero or negative depth, as after an unmatched closing bracket, appends no tabs.
		for (i in 0 until number) {
			sb.append('\t')
		}
	}

}
