package com.soltetro.wordPinyin.model;

import java.util.Objects;

/**
 * One looked-up piece: the source text, its formatted result and the romanization type that
 * formatted it. Two entries with the same values are the same entry, so one read back from JSON
 * matches the row it was saved from.
 */
public final class QueryResult {

	private String source;
	private String result;
	private String format;

	public QueryResult(String source, String result, String format) {
		this.source = source;
		this.result = result;
		this.format = format;
	}

	public String getSource() {
		return source;
	}

	public String getResult() {
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof QueryResult)) {
			return false;
		}
		QueryResult that = (QueryResult) other;
		return Objects.equals(source, that.source)
				&& Objects.equals(result, that.result)
				&& Objects.equals(format, that.format);
	}

	@Override
	public int hashCode() {
		return Objects.hash(source, result, format);
	}
}
