package unnamed;

/**
 * Makes media sources for media items (d), with the DRM provider (b) and load error policy (e)
 * that they use.
 */
public interface nf1 {
    mk d(af1 item);

    nf1 b(v80 provider);

    nf1 e(mz0 policy);
}
