/*
 * Adds helper methods to String and Map through Groovy metaclass closures, available only after
 * loadMetaClassEnhancements has run; the Map query-string builder depends on the String encodeURL
 * added in the same call.
 */
package com.nordatia.groovy.metaclass

import java.security.MessageDigest

class Bootstrap {

	/**
	 * Must be called before any code uses these methods.
	 */
	static def loadMetaClassEnhancements() {
		//
		// Builds a File from the string, prefixed with an optional base path.
		//
		String.metaClass.toFile { basePath = '' ->
			return new File( "${basePath}${delegate}" )
		}

		//
		// Converts an input string to a salted SHA1 hash.
		//
		String.metaClass.toSHA1 = { salt = '' ->
			def messageDigest = MessageDigest.getInstance( "SHA1" )
			messageDigest.update( salt.getBytes() )
			messageDigest.update( delegate.getBytes() )

			new BigInteger( 1, messageDigest.digest() ).toString( 16 ).padLeft( 40, '0' )
		}

		//
		// Converts an input string to URL format
		//
		String.metaClass.encodeURL = {
			return URLEncoder.encode( delegate, 'UTF-8' )
		}
		
		//
		// Does a 'word' wrap of text.
		//
		String.metaClass.wrap = { lineWidth = 70, indent = 0, firstLineIndent = true ->
		  def olines = []
				
		  def oline = (' ' * ((firstLineIndent)?indent:0))
		  delegate.split( ' ' ).each { word ->
				if ((oline.size() + word.size()) <= lineWidth || !oline.toString().trim()) {
						// Appending with << turns oline into a StringBuffer; the check counts the
						// trailing space already added, so with lineWidth 10, "hello " (6) plus
						// "big" (3) gives 9 and becomes "hello big ".
						oline = (oline << (word << ' '))
				} else {
						// Each finished line is stored as a String copy before a new buffer
						// starts.
						olines << oline.toString()
						// Continuation lines always get the full indent, even when firstLineIndent
						// is false.
						oline = ((' ' * indent) << (word << ' '))
				}
		  }

		  olines << oline.toString()
		}

		//
		// Builds a key-sorted, URL-encoded query string from the map,
		// leaving out the given keys.
		//
		Map.metaClass.toKeyValuePair = { Collection ignoreKeys = [] ->

			def source = new TreeMap(delegate)
			ignoreKeys.each { source.remove it }

			source.collect { key, value ->
				"${key.encodeURL()}=${value.toString().encodeURL()}"
			}.join( '&')
		}
	}
}
