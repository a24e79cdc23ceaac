/*
 * Checks the String and Map methods that Bootstrap adds at runtime: file paths, salted SHA-1, URL
 * encoding, word wrapping and sorted query strings.
 */
package com.nordatia.groovy.metaclass

import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class BootstrapTest {

	/**
	 * Runs once before any test, since the added methods exist only after Bootstrap installs them.
	 */
	@BeforeAll
	static void load() {
		Bootstrap.loadMetaClassEnhancements()
	}

	@Test
	void toFileJoinsBasePathAndString() {
		assert 'a.txt'.toFile() == new File( 'a.txt' )
		assert 'a.txt'.toFile( '/tmp/' ) == new File( '/tmp/a.txt' )
	}

	@Test
	void toSHA1PutsSaltFirst() {
		assert 'abc'.toSHA1() == 'a9993e364706816aba3e25717850c26c9cd0d89d'
		// Salt 'ab' in front of 'c' must hash the same as 'abc'.
		assert 'c'.toSHA1( 'ab' ) == 'abc'.toSHA1()
	}

	@Test
	void encodeURLEscapesReservedAndNonAsciiCharacters() {
		assert 'a b&c=d/e\u00e9'.encodeURL() == 'a+b%26c%3Dd%2Fe%C3%A9'
	}

	@Test
	void wrapBreaksAndIndentsLines() {
		assert ('word ' * 20).trim().wrap().size() == 2
		assert 'aa bb cc'.wrap( 7, 2 ) == ['  aa bb ', '  cc ']
		// Passing false leaves the first line unindented.
		assert 'aa bb cc'.wrap( 7, 2, false ) == ['aa bb ', '  cc ']
	}

	@Test
	void toKeyValuePairSortsEncodesAndIgnoresKeys() {
		def map = [b: 'x y', 'a&': 1, c: 'z']
		assert map.toKeyValuePair() == 'a%26=1&b=x+y&c=z'
		assert map.toKeyValuePair( ['c'] ) == 'a%26=1&b=x+y'
	}
}
