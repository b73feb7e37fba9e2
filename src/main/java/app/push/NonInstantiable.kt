/*
 * Declares a class whose private constructor blocks creation from outside it. It has no members.
 */
package app.push

class NonInstantiable private constructor()
