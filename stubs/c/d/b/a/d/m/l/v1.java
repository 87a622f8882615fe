package c.d.b.a.d.m.l;

/**
 * Stand-in for Play services' pending connection failure (obfuscated c.d.b.a.d.m.l.v1). The
 * stand-in client always connects, so none is ever made.
 */
public final class v1 {
}
